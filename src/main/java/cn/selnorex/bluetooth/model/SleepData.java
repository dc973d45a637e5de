/*
 * Holds one sleep summary record and turns raw timestamped stage entries into such records in two
 * passes. proSleepDatas sorts the entries by time and inserts BEGIN and END markers so every run
 * of stages is bracketed. sleepConvert then walks that bracketed list, credits each gap between
 * entries to the stage that opened it, and emits one summary per BEGIN–END span with a text trace
 * of its stages.
 */
package cn.selnorex.bluetooth.model;

import cn.selnorex.bluetooth.connection.ByteUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

public class SleepData implements Serializable {
  private static final long serialVersionUID = 2;
  private static final Class TAG = SleepData.class;
	/**
	 * Codes compared against each entry's type field; 16 and 17 open and close a span of stage
	 * entries.
	 */
	private static final int SLEEP_TYPE_DEEP = 0;
	private static final int SLEEP_TYPE_LIGHT = 1;
	private static final int SLEEP_TYPE_AWAKE = 2;
	private static final int SLEEP_TYPE_READY_SLEEP = 3;
	private static final int SLEEP_TYPE_EXIT_SLEEP = 4;
	private static final int SLEEP_TYPE_BEGIN = 16;
	private static final int SLEEP_TYPE_END = 17;
	/**
	 * 数据库ID
	 */
	public int id;

  /**
	 * 深睡眠时长
	 */
	public int deep;
	/**
	 * 浅睡眠时长
	 */
	public int light;
	/**
	 * 醒的时长
	 */
	public int awake;
  /**
   * 总睡眠时长
   */
  public int total;
  /**
   * 睡眠曲线数据
   */
  public String detail;
  /**
   * 入睡时间
   */
  public int awaketime;
  /**
   * 日期
   */
  public String date;
  /**
   * 手动/自动模式(备用)
   */
  public int flag;
  /**
   * type
   */
  public int type;
  /**
   * 时间戳
   */
	public long timeStamp;

	/**
	 * 构造函数
	 * @param id 数据库ID 备用
	 * @param total 总睡眠时长
	 * @param awake 醒的时长
	 * @param light 浅睡眠时长
	 * @param deep 深睡眠时长
	 * @param awaketime 入睡时长
	 * @param detail 睡眠曲线数据
	 * @param date 日期
	 * @param flag 手动/自动模式(备用)
	 * @param type type
	 * @param timeStamp 时间戳
	 */
	public SleepData(int id, int total, int awake, int light, int deep, int awaketime, String detail, String date,
                   int flag, int type, long timeStamp) {
    this.id = id;
    this.total = total;
    this.awake = awake;
    this.light = light;
    this.deep = deep;
    this.awaketime = awaketime;
    this.detail = detail;
    this.date = date;
    this.flag = flag;
    this.type = type;
    this.timeStamp = timeStamp;
  }

	/**
	 * 供睡眠数据转换为SleepData对象使用
	 * @param type type
	 * @param time 时间
	 */
	public SleepData(int type, long time) {
    this.id = -1;
    this.type = type;
    timeStamp = time;
  }

  public SleepData() {

  }

  @Override
  public String toString() {
    return "SleepData{" +
        "id=" + id +
        ", total sleep=" + total +
        ", awake=" + awake +
        ", light sleep=" + light +
        ", deep sleep=" + deep +
        ", detail='" + detail + '\'' +
        ", date='" + date + '\'' +
        ", flag=" + flag +
        ", type=" + type +
        ", timeStamp=" + timeStamp +
        '}';
  }

  /**
	 * 睡眠数据按时间戳从小到大排序
	 */
	static Comparator myComparator = new TimestampComparator();

  /**
   * 对设备传来的睡眠数据进行处理，赋BEGIN和END
   */
  public static LinkedList<SleepData> proSleepDatas(LinkedList<SleepData> list) {
    // Sorting happens in place, so the caller's list is reordered too; every later step assumes
    // ascending timestamps.
    Collections.sort(list, myComparator);// 每条睡眠数据按时间戳大小排序
    new StringBuilder("转换前：").append(Arrays.toString(list.toArray()));
    TAG.getSimpleName();

    LinkedList<SleepData> mList = new LinkedList<>();
    // True while a BEGIN has been output without a matching END.
    boolean beinging = false;
    long lastTimeStamp = 0;
    int lastType = -1;
    for (SleepData sleepData : list) {
      // Seeding from the first entry lets a leading END get its synthesized BEGIN at its own
      // timestamp.
      if (lastTimeStamp == 0) {
        lastTimeStamp = sleepData.timeStamp;
      }
      if (sleepData.type == SLEEP_TYPE_BEGIN) {
        // A second BEGIN closes the open span at the previous entry's time: BEGIN@100, DEEP@200,
        // BEGIN@300 becomes BEGIN@100, DEEP@200, END@200, BEGIN@300.
        if (beinging) {
          mList.add(new SleepData(SLEEP_TYPE_END, lastTimeStamp));
        }
        beinging = true;
      } else if (sleepData.type == SLEEP_TYPE_END) {
        // An END with no open span is preceded by a BEGIN at the previous entry's timestamp.
        if (!beinging) {
          mList.add(new SleepData(SLEEP_TYPE_BEGIN, lastTimeStamp));
        }
        beinging = false;
      } else {
        // A stage entry outside any span opens one at its own timestamp.
        if (!beinging) {
          mList.add(new SleepData(SLEEP_TYPE_BEGIN, sleepData.timeStamp));
          beinging = true;
        }
      }
      mList.add(sleepData);
      lastTimeStamp = sleepData.timeStamp;
      lastType = sleepData.type;
    }
    // An unclosed final span gets an END at the last timestamp; an empty input skips this and
    // returns an empty list.
    if (lastType != -1 && lastType != SLEEP_TYPE_END && lastType != 18) {
      mList.add(new SleepData(SLEEP_TYPE_END, lastTimeStamp));
    }
    new StringBuilder("转换后：").append(Arrays.toString(mList.toArray()));
    TAG.getSimpleName();
    return mList;
  }

  /**
   * 睡眠数据转换
   */
  public static LinkedList<SleepData> sleepConvert(LinkedList<SleepData> sleepList) {
    LinkedList<SleepData> returnList = new LinkedList<>();
    SleepData sleepData = null;
    long lastTimeStamp = 0;
    String lastType = "";
    String detail = "";
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    for (SleepData item : sleepList) {
      String strDate = ByteUtils.timeStampToString(item.timeStamp, false);
      TAG.getSimpleName();
      // This switch credits the time since the previous entry to the stage that entry started,
      // before the current entry changes lastType.
      switch (lastType) {
        case "BEGIN":
          lastTimeStamp = item.timeStamp;
          break;
        case "DEEP":
          // The gap is divided by 60 and truncated per gap, so two gaps of 90 add 2, not 3.
          sleepData.deep += (item.timeStamp - lastTimeStamp) / 60;
          lastTimeStamp = item.timeStamp;
          break;
        case "LIGHT":
          sleepData.light += (item.timeStamp - lastTimeStamp) / 60;
          lastTimeStamp = item.timeStamp;
          break;
        case "AWAKE":
          sleepData.awake += (item.timeStamp - lastTimeStamp) / 60;
          lastTimeStamp = item.timeStamp;
          break;
        // After END the state is cleared, so time up to the next entry counts toward no stage.
        case "END":
          lastTimeStamp = 0;
          lastType = "";
          break;
      }

      // The current entry's type decides which stage accrues time until the next entry; codes not
      // listed here leave lastType unchanged, so the previous stage keeps accruing and detail gets
      // no entry.
      switch (item.type) {
        case SLEEP_TYPE_BEGIN:
          sleepData = new SleepData();
          lastType = "BEGIN";
          detail = strDate + "&BEGIN,";
          TAG.getSimpleName();
          break;
        case SLEEP_TYPE_END:
          detail += strDate + "&END,";
          TAG.getSimpleName();

          sleepData.awaketime = ByteUtils.getAwakeTime(detail);
          sleepData.total = sleepData.awake + sleepData.light + sleepData.deep;
          // A timestamp longer than 10 digits is used as milliseconds; shorter ones are multiplied
          // by 1000 first, so 1700000000 becomes 1700000000000.
          sleepData.date = sdf.format((("" + item.timeStamp).length() > 10 ? item.timeStamp : item.timeStamp * 1000));
          sleepData.flag = -1;
          sleepData.detail = detail;
          new StringBuilder("sleepData : ").append(sleepData.toString());
          TAG.getSimpleName();

          // Spans with no whole minute of stage time, such as BEGIN directly followed by END, are
          // dropped.
          if (sleepData != null && sleepData.total > 0) {
            returnList.add(sleepData);
          }
          lastType = "END";
          break;
        // Ready-to-sleep and exit-sleep entries are both counted as awake time.
        case SLEEP_TYPE_AWAKE:
        case SLEEP_TYPE_READY_SLEEP:
        case SLEEP_TYPE_EXIT_SLEEP:
          lastType = "AWAKE";
          detail += strDate + "&AWAKE,";
          TAG.getSimpleName();
          break;
        case SLEEP_TYPE_LIGHT:
          lastType = "LIGHT";
          detail += strDate + "&LIGHT,";
          TAG.getSimpleName();
          break;
        case SLEEP_TYPE_DEEP:
          lastType = "DEEP";
          detail += strDate + "&DEEP,";
          TAG.getSimpleName();
          break;
      }
    }

    return returnList;
  }
}
