/*
 * Serializable model of one activity result with its activity id and name, option text, result
 * text, picture and title; identity rests on id alone.
 */
package cn.ixletro.dig.data.model;

import java.io.Serializable;

public class ActivityResult extends Model implements Serializable {

    /**
     * Fixed serial form ID; changing it breaks deserializing instances saved earlier.
     */
    private static final long serialVersionUID = 1652764401357440883L;

    public String id;

    public String activityId;

    public String activityName;

    public String options;

    public String result;

    public String resultPic;

    public String title;

    @Override
    public boolean equals(Object o) {
        // Equal only to another ActivityResult with the same non-null id; other fields are
        // ignored, so two results with id "7" but different titles are equal.
        if (o instanceof ActivityResult) {
            ActivityResult other = (ActivityResult) o;
            return (id != null && id.equals(other.id));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing id alone; a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getId() {
        return id;
    }

    public String getOptions() {
        return options;
    }

    public String getResult() {
        return result;
    }

    public String getResultPic() {
        return resultPic;
    }

    public String getTitle() {
        return title;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultPic(String resultPic) {
        this.resultPic = resultPic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints all seven fields, with unset ones shown as null.
        return "ActivityResult [id=" + id + ", activityId=" + activityId
                + ", activityName=" + activityName + ", options=" + options
                + ", result=" + result + ", resultPic=" + resultPic
                + ", title=" + title + "]";
    }

}
