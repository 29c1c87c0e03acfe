/*
 * Holds one trend item as a mutable bean extending Model, with identity based only on id. equals
 * and hashCode both use id alone, so hash sets and list lookups treat items with the same id as
 * one entry whatever their other fields hold.
 */
package cn.ixletro.dig.data.model;

public class StarTrends extends Model {
    public static final String EXTRA_ID_STAR = "id_star";

    public String cover;
    public String id;
    public String location;
    public int star;
    public String summary;
    public int timeStamp;
    public String title;

    /**
     * View flag with no setter or getter here; it starts false, appears in toString and plays no
     * part in equality.
     */
    public boolean isShowGray = false;

    @Override
    public boolean equals(Object o) {
        // An item with a null id equals nothing, not even itself; two items both with id "7" but
        // different titles are equal.
        if (o instanceof StarTrends && id != null && id.equals(((StarTrends) o).id)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, in step with equals.
        return id == null ? 0 : id.hashCode();
    }

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public int getStar() {
        return star;
    }

    public String getSummary() {
        return summary;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public String getTitle() {
        return title;
    }

    public void setCover(final String cover) {
        this.cover = cover;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setLocation(final String location) {
        this.location = location;
    }

    public void setStar(final int star) {
        this.star = star;
    }

    public void setSummary(final String summary) {
        this.summary = summary;
    }

    public void setTimeStamp(final int timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "StarTrends [id=" + id + ", location=" + location + ", star=" + star + ", timeStamp=" + timeStamp
                + ", title=" + title + ", summary=" + summary + ", cover=" + cover + ", isShowGray=" + isShowGray
                + "]";
    }
}
