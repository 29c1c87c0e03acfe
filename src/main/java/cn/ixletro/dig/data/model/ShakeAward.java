/*
 * Describes the prize won from a shake draw, and the nested ShakeResult pairs such a prize with a
 * hit or miss flag. isScore decides the kind of prize: 0 is a points prize and any other value is
 * the sign-in prize series.
 */
package cn.ixletro.dig.data.model;

/**
 * 摇一摇的抽奖结果
 *
 */
public class ShakeAward extends Model {
  /**
   * 编号
   */
  public String id;
  /**
   * 签到天数
   */
  public int lastSinginDays;

  /**
   * 奖项名称
   */
  public String name;
  /**
   * 封面照片的URL
   */
  public String cover;
  /**
   * 中奖类型,0表示积分,1 表示用户包含签到的一系列奖项
   */
  public int isScore;

  public String getCover() {
    return cover;
  }

  public String getId() {
    return id;
  }

  public int getIsScore() {
    return isScore;
  }

  public int getLastSinginDays() {
    return lastSinginDays;
  }

  public String getName() {
    return name;
  }

  /**
   * 这个奖是否是积分奖
   * @return true是积分奖,false为实物签到奖
   */
  public boolean isScoreAward(){
    // Only 0 counts as a points prize; 1 and any other value are treated as the sign-in kind.
    return isScore == 0;
  }

  public void setCover(String cover) {
    this.cover = cover;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setIsScore(int isScore) {
    this.isScore = isScore;
  }

  public void setLastSinginDays(int lastSinginDays) {
    this.lastSinginDays = lastSinginDays;
  }

  public void setName(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return "ShakeAward [id=" + id + ", lastSinginDays=" + lastSinginDays + ", name=" + name + ", cover=" + cover + ", isScore=" + isScore + "]";
  }

  public static class ShakeResult {
    /**
     * Expected values of isAward, 0 for a hit and 1 for a miss; the class does not check that
     * award matches this flag, so award can be null or set either way.
     */
    public static final int TYPE_HIT = 0;
    public static  final int TYPE_MISS = 1;
    public int isAward;
    public ShakeAward award;

    public ShakeAward getAward() {
      return award;
    }

    public int getIsAward() {
      return isAward;
    }

    public void setAward(ShakeAward award) {
      this.award = award;
    }
    public void setIsAward(int isAward) {
      this.isAward = isAward;
    }
    @Override
    public String toString() {
      return "ShakeResult [isAward=" + isAward + ", award=" + award + "]";
    }

  }
}
