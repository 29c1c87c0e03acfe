/*
 * Model pairing one ActivityDetail with a list of ActivityResult; toString nests both through
 * their own toString methods and prints null for unset fields.
 */
package cn.ixletro.dig.data.model;

import java.util.List;

public class ActivityQuestion extends Model {

    public ActivityDetail activity;

    public List<ActivityResult> result;

    public ActivityDetail getActivity() {
        return activity;
    }

    public List<ActivityResult> getResult() {
        return result;
    }

    public void setActivity(ActivityDetail activity) {
        this.activity = activity;
    }

    public void setResult(List<ActivityResult> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ActivityQuestion [activity=" + activity + ", result=" + result + "]";
    }

}
