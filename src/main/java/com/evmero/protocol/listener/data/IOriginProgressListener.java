/*
 * Shared progress callbacks for origin reads: per-package detail with day and date, overall float
 * progress, and completion.
 */
package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

public interface IOriginProgressListener extends IListener {
    void onReadOriginProgressDetail(int day, String date, int allPackage, int currentPackage);
    void onReadOriginProgress(float progress);
    void onReadOriginComplete();
}
