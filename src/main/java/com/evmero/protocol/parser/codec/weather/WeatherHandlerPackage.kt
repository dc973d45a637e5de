/*
 * Builds the weather payload for the device and cuts it into 20-byte BLE packets.
 * encodeWeatherData assembles tag-length-value fields through TagValueUtil. It nests the daily and
 * 3-hour lists from encodeEveryDayList and encodeEvery3HourList, which encode each entry with
 * encodeEveryDay or encodeEvery3Hour. Entries whose time fails isEveryDayValid or
 * isEvery3HourValid are skipped. splitWeatherPackets calls encodeWeatherData and spreads the
 * result over numbered packets. The class only holds tag values and never changes them, so calls
 * share no changing state.
 */
package com.evmero.protocol.parser.codec.weather

import com.evmero.protocol.model.datas.weather.WeatherData
import com.evmero.protocol.model.datas.weather.WeatherEvery3Hour
import com.evmero.protocol.model.datas.weather.WeatherEveryDay
import com.evmero.protocol.util.TagValueUtil
import com.evmero.protocol.util.TimeUtil
import com.evmero.protocol.util.VPLogger
import com.evmero.protocol.util.VpBleByteUtil
import java.util.LinkedList

class WeatherHandlerPackage {

    private val TAG = this.javaClass.getSimpleName()

    /**
     * 0xF0 heads the whole payload, and 0xA1 to 0xA6 mark its fields. Below, 0xB0 and 0xC0 head
     * each 3-hour and daily record, whose fields use 0xB1 to 0xB7 and 0xC1 to 0xC8.
     */
    private var weatherHeaderCmd = 0xF0.toByte()      // 主命令

    private var crcTag = 0xA1.toByte()                // CRC
    private var cityNameTag = 0xA2.toByte()           // 城市名称
    private var sourceTag = 0xA3.toByte()             // 天气数据来源渠道
    private var timeTag = 0xA4.toByte()               // 发送天氣的時間
    private var every3HourListTag = 0xA5.toByte()     // 每3小时气象数据
    private var everyDayListTag = 0xA6.toByte()       // 每天气象数据

    private var every3HourHeaderCmd = 0xB0.toByte()     // 每三小时气象数据主命令

    private var every3HourTimeTag = 0xB1.toByte()       // 时间戳
    private var every3HourTempFTag = 0xB2.toByte()      // 华式温度
    private var every3HourTempCTag = 0xB3.toByte()      // 摄氏温度
    private var every3HourYellowTag = 0xB4.toByte()     // 空氣質量
    private var every3HourStateTag = 0xB5.toByte()      // 天气状态
    private var every3HourWindTag = 0xB6.toByte()       // 风力等级
    private var every3HourVisibilityTag =
        0xB7.toByte()    // 能见度

    private var everyDayHeaderCmd = 0xC0.toByte()        // 每天气象数据主命令

    private var everyDayTimeTag = 0xC1.toByte()          // 时间戳
    private var everyDayTempFTag =
        0xC2.toByte()         // 华式温度，{最高温度:最低温度}
    private var everyDayTempCTag =
        0xC3.toByte()         // 摄氏温度，{最高温度:最低温度}
    private var everyDayYellowTag = 0xC4.toByte()        // 空氣質量
    private var everyDayWhiteStateTag = 0xC5.toByte()    // 白天天气状态
    private var everyDayNightStateTag = 0xC6.toByte()    // 夜间天气状态
    private var everyDayWindTag = 0xC7.toByte()          // 风力等级
    private var everyDayVisibilityTag =
        0xC8.toByte()     // 能见度

    /*
     * 将天气数据按照小包要求，进行切割
     */
    fun splitWeatherPackets(weatherData: WeatherData): List<ByteArray> {
        val packets: MutableList<ByteArray> =
            ArrayList<ByteArray>()
        // Each packet is 4 header bytes plus 16 data bytes, and the packet count rounds up. For
        // example, 37 bytes give 37 / 16 = 2 remainder 5, so 3 packets.
        val whileSize = 16
        val all = encodeWeatherData(weatherData)
        val lenAll = all.size
        var avgCount = lenAll / whileSize
        if (lenAll % whileSize != 0) {
            avgCount += 1
        }
        for (packCount in 1..avgCount) {
            // 0xC8 0x04 + 总包数 + 当前包序号 + 16字节数据
            val temp = ByteArray(20)
            // 200 is 0xC8. The count and the 1-based index each take one byte, so values above 255
            // cannot be carried intact.
            temp[0] = 200.toByte()
            temp[1] = 4.toByte()
            temp[2] = VpBleByteUtil.loUint16(avgCount.toShort())
            temp[3] = VpBleByteUtil.loUint16(packCount.toShort())
            var inner = 0
            // Copies up to 16 bytes starting at (packCount - 1) * 16. In the 37-byte example,
            // packet 3 puts bytes 32 to 36 into positions 4 to 8 and leaves 9 to 19 zero.
            while (inner <= whileSize - 1) {
                val end = (packCount - 1) * 16 + inner
                if (end >= lenAll) {
                    break
                }
                temp[4 + inner] = all[end]
                inner++
            }
            packets.add(temp)
        }
        return packets
    }

    /*
     * 主包：0xF0 + 长度(低位, 高位) + CRC + 城市 + 来源 + 时间 + 每天气象数据 + 每3小时气象数据
     */
    fun encodeWeatherData(weatherData: WeatherData): List<Byte> {
        // 0xA1
        val crc = TagValueUtil.instance.encodeShort(
            weatherData.crc,
            crcTag
        )

        // 0xA2
        val city = TagValueUtil.instance.encodeString(
            weatherData.cityName,
            cityNameTag
        )

        // 0xA3
        val source = TagValueUtil.instance.encodeByte(
            weatherData.source,
            sourceTag
        )

        // 0xA4
        val updateTime = TagValueUtil.instance.encodeDateTime(
            weatherData.timeBean,
            timeTag
        )

        // 0xA5
        val everyHour = encodeEvery3HourList(
            weatherData.weatherEvery3HourList,
            every3HourListTag
        )

        // 0xA6
        val everyDay = encodeEveryDayList(
            weatherData.weatherEverdayList,
            everyDayListTag
        )


        VPLogger.i("A1:byte=" + VpBleByteUtil.byte2HexForShow(crc.toByteArray()))

        VPLogger.i("A2:byte=" + VpBleByteUtil.byte2HexForShow(city.toByteArray()))

        VPLogger.i("A3:byte=" + VpBleByteUtil.byte2HexForShow(source.toByteArray()))

        VPLogger.i("A4:byte=" + VpBleByteUtil.byte2HexForShow(updateTime.toByteArray()))

        VPLogger.i("A5:byte=" + VpBleByteUtil.byte2HexForShow(everyHour.toByteArray()))

        VPLogger.i("A6:byte=" + VpBleByteUtil.byte2HexForShow(everyDay.toByteArray()))

        val linkedList: LinkedList<Byte> =
            LinkedList<Byte>()

        linkedList.addAll(crc)
        linkedList.addAll(city)
        linkedList.addAll(source)
        linkedList.addAll(updateTime)
        // The daily list goes before the 3-hour list, even though the 3-hour list is built first.
        // An absent list adds no bytes, not even its tag.
        linkedList.addAll(everyDay)        // 每天气象数据
        linkedList.addAll(everyHour)       // 每3小时气象数据

        // The length counts only the fields, not the three header bytes. Because addFirst runs in
        // reverse, the result starts 0xF0, low byte, high byte; for example, 300 field bytes give
        // F0 2C 01.
        val size = linkedList.size
        linkedList.addFirst(VpBleByteUtil.hiUint16(size.toShort()))
        linkedList.addFirst(VpBleByteUtil.loUint16(size.toShort()))
        linkedList.addFirst(weatherHeaderCmd)

        return linkedList
    }

    fun encodeEvery3HourList(_weatherEvery3HourList: List<WeatherEvery3Hour>?, tag: Byte): List<Byte> {
        // A null or empty list yields no bytes, so encodeWeatherData leaves out the whole list
        // field.
        if (_weatherEvery3HourList == null || _weatherEvery3HourList.isEmpty()) {
            return emptyList()
        }


        val weatherEvery3HourList: List<WeatherEvery3Hour> = _weatherEvery3HourList

        val len = weatherEvery3HourList.size

        val all: LinkedList<Byte> =
            LinkedList<Byte>()
        // Entries rejected by encodeEvery3Hour add nothing. If every entry is rejected, the result
        // is just the tag and a zero length.
        for (i in 0 until len) {
            val every3Hour = weatherEvery3HourList[i]
            val valueBytes = encodeEvery3Hour(every3Hour)

            val every3HourStr = every3Hour.toString()

            VPLogger.i(
                "every3Hour all:" + every3HourStr + ",byte=" + VpBleByteUtil.byte2HexForShow(
                    valueBytes.toByteArray()
                )
            )

            all.addAll(valueBytes)
        }
        // Unlike a single record, the list carries a two-byte length, low byte first, built the
        // same way as the main header.
        val size = all.size
        all.addFirst(VpBleByteUtil.hiUint16(size.toShort()))
        all.addFirst(VpBleByteUtil.loUint16(size.toShort()))
        all.addFirst(tag)
        return all
    }

    /**
     * 每三小时气象数据：0xB0 + 长度 + 时间 + 华式温度 + 摄氏温度 + 空气质量 + 天气状态 + 风力等级 + 能见度
     */
    fun encodeEvery3Hour(every3Hour: WeatherEvery3Hour?): List<Byte> {
        // A null entry is skipped, but a null timeBean throws on the next line.
        if (every3Hour == null) return emptyList()
        val dateBean = every3Hour!!.timeBean!!
        // dateAndClockForSleepSecond gives the entry time as the string that isEvery3HourValid
        // compares with TimeUtil.getCurrentTime().
        val sleepSecond = dateBean.dateAndClockForSleepSecond
        // Entries that isEvery3HourValid rejects are dropped before any field is encoded.
        if (!isEvery3HourValid(sleepSecond)) return emptyList()

        VPLogger.i("every3Hour valit:" + every3Hour.toString())

        val time = TagValueUtil.instance.encodeDateTime(
            every3Hour.timeBean,
            every3HourTimeTag
        )
        val tempF: List<Byte> = TagValueUtil.instance.encodeTemperature(
            every3Hour.temperatureF,
            every3HourTempFTag
        )
        val tempC: List<Byte> = TagValueUtil.instance.encodeTemperature(
            every3Hour.temperatureC,
            every3HourTempCTag
        )
        val yellow: List<Byte> = TagValueUtil.instance.encodeByte(
            every3Hour.yellowLevel,
            every3HourYellowTag
        )
        val state: List<Byte> = TagValueUtil.instance.encodeByte(
            every3Hour.weatherState,
            every3HourStateTag
        )
        val wind: List<Byte> = TagValueUtil.instance.encodeByte(
            every3Hour.windLevel,
            every3HourWindTag
        )

        // 能见度乘以1000后取整
        var b = every3Hour.canSeeWay
        // For example, 2.5 gives 2500, and 0.0125 gives 12 because toInt drops the fraction.
        val kilometer = b * 1000
        b = kilometer
        val havlue = b.toInt()
        val visibility: List<Byte> = TagValueUtil.instance.encodeShort(
            havlue,
            every3HourVisibilityTag
        )

        val linkedList: LinkedList<Byte> =
            LinkedList<Byte>()
        linkedList.addAll(time)
        linkedList.addAll(tempF)
        linkedList.addAll(tempC)
        linkedList.addAll(yellow)
        linkedList.addAll(state)
        linkedList.addAll(wind)
        linkedList.addAll(visibility)

        // A record has a one-byte length after 0xB0 that counts only the field bytes; for example,
        // 30 field bytes give B0 1E.
        val size = linkedList.size
        linkedList.addFirst(VpBleByteUtil.loUint16(size.toShort()))
        linkedList.addFirst(every3HourHeaderCmd)
        return linkedList
    }

    /**
     * 每天气象数据：0xC0 + 长度 + 日期 + 华式温度 + 摄氏温度 + 空气质量 + 白天天气状态 + 夜间天气状态 + 风力等级 + 能见度
     */
    fun encodeEveryDay(everyDay: WeatherEveryDay): List<Byte> {
        // everyDay must be non-null, and a null timeBean throws here. An entry whose date string
        // from dateForDb fails isEveryDayValid yields no bytes.
        val datebean = everyDay.timeBean!!
        val date1 = datebean.dateForDb

        if (!isEveryDayValid(date1)) return emptyList()

        VPLogger.i("everyDay valit:" + everyDay.toString())


        val time: List<Byte> = TagValueUtil.instance.encodeDate(
            everyDay.timeBean,
            everyDayTimeTag
        )
        val tempF: List<Byte> = TagValueUtil.instance.encodeTemperatureRange(
            everyDay.temperatureMaxF,
            everyDay.temperatureMinF,
            everyDayTempFTag
        )
        val tempC: List<Byte> = TagValueUtil.instance.encodeTemperatureRange(
            everyDay.temperatureMaxC,
            everyDay.temperatureMinC,
            everyDayTempCTag
        )
        val yellow: List<Byte> = TagValueUtil.instance.encodeByte(
            everyDay.yellowLevel,
            everyDayYellowTag
        )
        val whiteState: List<Byte> = TagValueUtil.instance.encodeByte(
            everyDay.weatherStateWhiteDay,
            everyDayWhiteStateTag
        )
        val nightState: List<Byte> = TagValueUtil.instance.encodeByte(
            everyDay.weatherStateNightDay,
            everyDayNightStateTag
        )
        val wind: List<Byte> = TagValueUtil.instance.encodeByte(
            everyDay.windLevel,
            everyDayWindTag
        )
        // Uses the same scaling as the 3-hour visibility; for example, 10.0 becomes 10000 before
        // encodeShort.
        val kilometers = everyDay.canSeeWay * 1000
        val havlue = kilometers.toInt()

        val visibility: List<Byte> = TagValueUtil.instance.encodeShort(
            havlue,
            everyDayVisibilityTag
        )


        val linkedList: LinkedList<Byte> =
            LinkedList<Byte>()
        linkedList.addAll(time)
        linkedList.addAll(tempF)
        linkedList.addAll(tempC)
        linkedList.addAll(yellow)
        linkedList.addAll(whiteState)
        linkedList.addAll(nightState)
        linkedList.addAll(wind)
        linkedList.addAll(visibility)

        // As with 3-hour records, 0xC0 is followed by a single length byte that counts only the
        // fields.
        val size = linkedList.size
        linkedList.addFirst(VpBleByteUtil.loUint16(size.toShort()))
        linkedList.addFirst(everyDayHeaderCmd)
        return linkedList
    }

    fun encodeEveryDayList(_weatherEveryDayList: List<WeatherEveryDay>?, tag: Byte): List<Byte> {
        if (_weatherEveryDayList == null || _weatherEveryDayList.isEmpty()) {
            return emptyList()
        }
        val weatherEveryDayList: List<WeatherEveryDay> = _weatherEveryDayList
        val len = weatherEveryDayList.size
        val all: LinkedList<Byte> =
            LinkedList<Byte>()
        // Rejected days add nothing, so the list length counts only the kept records.
        for (i in 0 until len) {
            val everyDay = weatherEveryDayList[i]
            val valueBytes = encodeEveryDay(everyDay)

            val everyDayStr = everyDay.toString()

            VPLogger.i(
                "everyDay:" + everyDayStr + ",byte=" + VpBleByteUtil.byte2HexForShow(
                    valueBytes.toByteArray()
                )
            )


            all.addAll(valueBytes)
        }
        // Writes a two-byte list length, low byte first, after the tag that encodeWeatherData
        // passes in (0xA6).
        val size = all.size
        all.addFirst(VpBleByteUtil.hiUint16(size.toShort()))
        all.addFirst(VpBleByteUtil.loUint16(size.toShort()))
        all.addFirst(tag)
        return all
    }

    fun isEvery3HourValid(weartherTime: String): Boolean {
        val currentTime = TimeUtil.getCurrentTime()


        // The difference is in minutes between the entry time and now. Any result of 180 or less
        // keeps the entry, including negative results.
        val minute = TimeUtil.timeDifference(weartherTime, currentTime)

        return if (minute > 180) {
            false
        } else true

    }

    fun isEveryDayValid(weartherTime: String): Boolean {
        val currentTime = TimeUtil.getCurrentDate()

        // Keeps an entry when TimeUtil.dateDifference from today's date to the entry date is zero
        // or more.
        return TimeUtil.dateDifference(currentTime, weartherTime) >= 0
    }
}
