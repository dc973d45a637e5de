/*
 * Chip family constants with a name-based lookup.
 */
package com.evmero.protocol.model.enums;

public enum ECpuType {
    NORDIC, TI, UNKONW;

    /** Matches the stored CPU name, ignoring case; anything else is UNKONW. */
    public static ECpuType getECpuType(String cpu) {
        for (ECpuType type : values()) {
            // A null name never matches, so it yields UNKONW; "ti" gives TI.
            if (type.name().equalsIgnoreCase(cpu)) return type;
        }
        return UNKONW;
    }
}
