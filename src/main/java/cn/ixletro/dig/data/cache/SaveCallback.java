/*
 * Listener SaveTask calls: onStart, and onSuccess only when save returned true.
 */
package cn.ixletro.dig.data.cache;

public interface SaveCallback<T> {

    void onStart();

    void onSuccess(T data);

}
