/*
 * Keeps the state a DFU controller subclass works with: the context and config from construction,
 * the error code, and the abort and write flags. It also holds two lock objects, each paired with
 * a flag, for waiting on the link and on a response, plus the images being sent. init clears the
 * error and the flags before a run, and resetState clears the link flags between connections.
 * abort only raises a flag that the running code must check.
 */
package com.realsil.sdk.dfu.base;

import android.content.Context;

import com.realsil.sdk.dfu.callback.ThreadCallback;
import com.realsil.sdk.dfu.image.ImageHeaderBase;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.ImageBuffer;
import com.realsil.sdk.dfu.model.ProtocolType;

import java.io.InputStream;
import java.util.List;

/**
 * State shared by DFU controllers: the run's settings, the link state, the waits for the
 * device's answers, and the images being uploaded.
 */
public abstract class BaseDfuController {
    /**
     * Uses the runtime subclass's simple name, so logs show the concrete controller.
     */
    protected final String TAG = getClass().getSimpleName();

    protected final Context context;
    private final DfuConfig config;
    protected final ThreadCallback threadCallback;

    protected int mErrorCode;
    protected int mConnectionState;
    protected boolean aborted;
    protected boolean writeSuccess;
    protected boolean writeFailed;

    protected final Object mConnectLock = new Object();
    protected boolean mConnectFlag;
    protected final Object mResponseLock = new Object();
    protected boolean mResponseReceived;
    protected byte[] mResponseData;

    protected ProtocolType mProtocolType;
    protected boolean bankCheckEnabled;
    protected int fileIndicator = -1;

    protected List<ImageHeaderBase> imageStreams;
    protected ImageHeaderBase currentStream;
    protected ImageHeaderBase nextStream;
    private InputStream inputStream;
    /**
     * Created once with the controller and handed out by getImageState, so every progress update
     * lands in this one object.
     */
    private final ImageBuffer imageState = new ImageBuffer();

    public BaseDfuController(Context context, DfuConfig config, ThreadCallback callback) {
        this.context = context;
        this.config = config;
        this.threadCallback = callback;
    }

    public void init() {
        mErrorCode = 0;
        aborted = false;
        mConnectFlag = false;
        mResponseReceived = false;
    }

    /** 0 when the controller can start. */
    public int open() {
        // Returns 1 when the context or the config is missing.
        return context == null || config == null ? 1 : 0;
    }

    public DfuConfig getParams() {
        return config;
    }

    public ImageBuffer getImageState() {
        return imageState;
    }

    public void setState(int state) {
        mConnectionState = state;
    }

    public void resetState() {
        mConnectionState = 0;
        mConnectFlag = false;
        mResponseReceived = false;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public void abort() {
        aborted = true;
    }
}
