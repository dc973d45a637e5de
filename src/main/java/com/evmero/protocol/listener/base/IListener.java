/*
 * Empty marker type extended by the data listener interfaces; it adds no methods.
 */
package com.evmero.protocol.listener.base;

public interface IListener {
}
