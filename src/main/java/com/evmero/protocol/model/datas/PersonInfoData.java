/*
 * Holds a user profile as a sex value, height, weight, age and two goals, filled by the
 * six-argument constructor or by setters. No value is range-checked or converted, so readers get
 * back whatever units the caller used.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.ESex;

public class PersonInfoData {
    /**
     * The field shares its name with the ESex type; its accessors are getESex and setESex, and
     * toString labels it ESex=.
     */
    private ESex ESex;
    private int height;
    private int weight;
    private int age;
    private int stepAim;
    private int sleepAim;

    public PersonInfoData() {
    }

    /**
     * Argument order is sex, height, weight, age, step goal, sleep goal; the five ints are not
     * checked, so a swapped height and weight compiles.
     */
    public PersonInfoData(ESex ESex, int height, int weight, int age, int stepAim, int sleepAim) {
        this.ESex = ESex;
        this.height = height;
        this.weight = weight;
        this.age = age;
        this.stepAim = stepAim;
        this.sleepAim = sleepAim;
    }

    public ESex getESex() {
        return ESex;
    }

    public void setESex(ESex ESex) {
        this.ESex = ESex;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getStepAim() {
        return stepAim;
    }

    public void setStepAim(int stepAim) {
        this.stepAim = stepAim;
    }

    public int getSleepAim() {
        return sleepAim;
    }

    public void setSleepAim(int sleepAim) {
        this.sleepAim = sleepAim;
    }

    @Override
    public String toString() {
        return "PersonInfoData{" + "ESex=" + ESex + ", " + "height=" + height + ", " + "weight=" + weight + ", " + "age=" + age + ", " + "stepAim=" + stepAim + ", " + "sleepAim=" + sleepAim + "}";
    }
}
