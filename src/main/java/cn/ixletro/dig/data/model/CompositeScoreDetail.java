/*
 * Holds a star's rating page: the overall score in StarCompositeView, the current user's four item
 * scores in ItemScores, impressions and the ranking. ItemScores treats any score of zero or below
 * as unscored. isAllScoreValid and isAllScoreInvalid test whether all four scores are set or none
 * is, and calculateAvgScore fills avgScore from the set ones.
 */
package cn.ixletro.dig.data.model;

import java.util.List;

/**
 * 明星综合评分：总评、当前用户的各项评分、印象与排名。
 */
public class CompositeScoreDetail extends Model {

    public StarCompositeView starCompositeView;
    /** 当前用户已给出的各项评分 */
    public ItemScores starView;
    /** 当前用户的印象 */
    public StarImpress starImpress;
    public List<StarImpress> starImpressList;
    public String themeId;
    public int ranking;

    /**
     * 明星及其综合分。
     */
    public static class StarCompositeView extends Model {

        public String id;
        public String name;
        public String cover;
        public float compositeScore;
        /** 评分人数 */
        public int peopleCount;
    }

    /**
     * 四项评分。A score of 0 or below means not scored.
     */
    public static class ItemScores extends Model {

        public float abilityScore;
        public float faceScore;
        public float impressScore;
        public float praiseScore;
        /** 平均分，由 calculateAvgScore 算出或由服务器给出 */
        public float avgScore;

        public boolean isAllScoreInvalid() {
            return abilityScore <= 0 && faceScore <= 0 && impressScore <= 0 && praiseScore <= 0;
        }

        public boolean isAllScoreValid() {
            return abilityScore > 0 && faceScore > 0 && impressScore > 0 && praiseScore > 0;
        }

        /**
         * The scored items summed over all four, so two averages of disjoint items add up, e.g. 4
         * and 2 give 1.5.
         */
        public void calculateAvgScore() {
            float sum = 0;
            for (float score : new float[]{abilityScore, faceScore, impressScore, praiseScore}) {
                if (score > 0) {
                    sum += score;
                }
            }
            // Dividing by 4 rather than by the number of set items makes each unset item count as
            // zero, so scores of 4, 4, 0 and 0 give 2, not 4.
            avgScore = sum / 4;
        }

        /**
         * avgScore is cleared too, so after a reset isAllScoreInvalid is true and no stale average
         * is left behind.
         */
        public void reset() {
            abilityScore = 0;
            faceScore = 0;
            impressScore = 0;
            praiseScore = 0;
            avgScore = 0;
        }
    }
}
