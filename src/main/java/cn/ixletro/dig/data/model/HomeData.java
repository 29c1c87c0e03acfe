/*
 * Carries home-screen settings: URLs for an image, a video and a voice clip, a start image, and
 * int values for two scores, a count, an ad close time and a countdown order, each with a getter
 * and setter and all printed by toString.
 */
package cn.ixletro.dig.data.model;

public class HomeData extends Model {
    public String imageUrl;
    public String videoUrl;
    public String voiceUrl;
    public String startImage;
    /**
     * Every int field reads 0 and every String field null when the source leaves it out, so
     * readers must handle both.
     */
    public int shootScore;
    public int awardScore;
    public int themeSmallMGRCount;
    public int adCloseTime;
    public int countDownOrder;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getStartImage() {
        return startImage;
    }

    public void setStartImage(String startImage) {
        this.startImage = startImage;
    }

    public int getAdCloseTime() {
        return adCloseTime;
    }

    public void setAdCloseTime(int adCloseTime) {
        this.adCloseTime = adCloseTime;
    }

    public int getShootScore() {
        return shootScore;
    }

    public void setShootScore(int shootScore) {
        this.shootScore = shootScore;
    }

    public int getAwardScore() {
        return awardScore;
    }

    public void setAwardScore(int awardScore) {
        this.awardScore = awardScore;
    }

    public int getThemeSmallMGRCount() {
        return themeSmallMGRCount;
    }

    public void setThemeSmallMGRCount(int themeSmallMGRCount) {
        this.themeSmallMGRCount = themeSmallMGRCount;
    }

    public int getCountDownOrder() {
        return countDownOrder;
    }

    public void setCountDownOrder(int countDownOrder) {
        this.countDownOrder = countDownOrder;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null prints as 'null' and an empty
        // string stays visible as ''.
        return "HomeData{" +
                "imageUrl='" + imageUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", voiceUrl='" + voiceUrl + '\'' +
                ", startImage='" + startImage + '\'' +
                ", shootScore=" + shootScore +
                ", awardScore=" + awardScore +
                ", themeSmallMGRCount=" + themeSmallMGRCount +
                ", adCloseTime=" + adCloseTime +
                ", countDownOrder=" + countDownOrder +
                '}';
    }
}
