/*
 * A plain record for one detected reading, keyed by integer day and hour, with an int status and
 * float tempture and humidity values. It stores these as given and checks no range.
 */
package com.evmero.protocol.model.datas;

public class TemptureDetectData {
    /**
     * day and hour are bare ints rather than a TimeData, so no year or month is kept with them and
     * nothing formats them as a date.
     */
    private int day;
    private int hour;
    private int status;
    private float tempture;
    private float humidity;

    /**
     * All numbers start at zero, so an object built this way cannot be told apart from a real
     * reading of zeros.
     */
    public TemptureDetectData() {
    }

    public TemptureDetectData(int day, int hour, int status, float tempture, float humidity) {
        this.day = day;
        this.hour = hour;
        this.status = status;
        this.tempture = tempture;
        this.humidity = humidity;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getTempture() {
        return tempture;
    }

    public void setTempture(float tempture) {
        this.tempture = tempture;
    }

    public float getHumidity() {
        return humidity;
    }

    public void setHumidity(float humidity) {
        this.humidity = humidity;
    }

    @Override
    public String toString() {
        // Floats print in Java's default float form; for example, 36.5f prints as 36.5.
        return "TemptureDetectData{" + "day=" + day + ", " + "hour=" + hour + ", " + "status=" + status + ", " + "tempture=" + tempture + ", " + "humidity=" + humidity + "}";
    }
}
