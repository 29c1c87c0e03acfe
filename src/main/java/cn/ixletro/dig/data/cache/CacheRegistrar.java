/*
 * Hook that adds the target cache to the shared DatabaseHelper.caches set when the class passed to
 * a equals the owner cache's entity class.
 */
package cn.ixletro.dig.data.cache;

class CacheRegistrar implements c.a.a.d_2 {

    final ModelCache owner;

    final ModelCache target;

    CacheRegistrar(ModelCache owner, ModelCache target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void a(Class clazz) {
        if (clazz.equals(owner.getEntityClass())) {
            DatabaseHelper.caches.add(target);
        }
    }

}
