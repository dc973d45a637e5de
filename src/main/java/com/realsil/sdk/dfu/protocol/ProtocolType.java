/*
 * Adds nothing: the constructor passes the type straight to the model class.
 */
package com.realsil.sdk.dfu.protocol;

/** The same protocol description under the package DfuParams names. */
public class ProtocolType extends com.realsil.sdk.dfu.model.ProtocolType {

    public ProtocolType(int type) {
        super(type);
    }
}
