package com.evmero.protocol.model.enums;

public enum ESpo2hDataType {
    TYPE_SPO2H
}
