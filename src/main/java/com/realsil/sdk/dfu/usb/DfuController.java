/*
 * Runs a firmware update over a GattClient link. It connects to the device, loads the image
 * headers from file, selects the current and next image, and sends commands and data with abort
 * checks. Incoming packets arrive through gattCallback. It stores error codes, progress and
 * responses in shared fields and wakes threads waiting on callbackLock, mResponseLock or
 * mConnectLock. Construction runs init, which creates the client. open attaches the callback, then
 * connect follows. loadImages fills imageStreams and currentStream, which selectImageFile and
 * skipToOffset read.
 */
package com.realsil.sdk.dfu.usb;

import android.content.Context;

import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.base.BaseDfuController;
import com.realsil.sdk.dfu.callback.ThreadCallback;
import com.realsil.sdk.dfu.image.DfuParams;
import com.realsil.sdk.dfu.imagefile.ImageFileLoader;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.ImageBuffer;
import com.realsil.sdk.dfu.model.ProtocolType;
import com.realsil.sdk.logging.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class DfuController extends BaseDfuController {

    /**
     * Progress and image information passed to the ThreadCallback. getImageBuffer recreates it if
     * it is null.
     */
    public ImageBuffer imageBuffer;

    public GattClient bleGatt;

    /**
     * Guarded by callbackLock. Opcodes 10 and 3 clear it and opcode 5 sets it, and each of these
     * also wakes waiters.
     */
    public boolean isAckPending;
    public Object callbackLock = new Object();

    /**
     * Starting values that init replaces with the values from getParams.
     */
    public int connectTimeout = 130;

    public int connectRetries = 2;

    /**
     * Dispatches by opcode after ResponsePacket.parse; packets it cannot parse are dropped.
     * Opcodes 1, 6 to 9 and any unknown opcode count as a plain response, and opcode 2 is ignored.
     */
    public UsbDataCallback gattCallback = new UsbDataCallback() {
        @Override
        public void onData(byte[] data) {
            super.onData(data);
            ResponsePacket packet = ResponsePacket.parse(data);
            if (packet == null) {
                return;
            }
            switch (packet.opcode) {
                case 10:
                    ByteBuffer byteBuffer = ByteBuffer.wrap(packet.payload);
                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    // An error code or progress value is taken only when the payload holds at
                    // least 4 bytes. Shorter payloads still release the ack waiters for opcode 10.
                    if (byteBuffer.remaining() >= 4) {
                        // Absolute read of the first four payload bytes, little-endian. For
                        // example, 01 02 00 00 gives 0x0201.
                        mErrorCode = byteBuffer.getInt(0);
                    }
                    Logger2.debug(String.format("mErrorState=0x%04X", mErrorCode));
                    synchronized (callbackLock) {
                        isAckPending = false;
                        callbackLock.notifyAll();
                    }
                    break;
                case 4:
                    ByteBuffer progressBuffer = ByteBuffer.wrap(packet.payload);
                    progressBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    if (progressBuffer.remaining() >= 4) {
                        int progressIfno = progressBuffer.getInt(0);
                        // Progress goes into the image buffer before the ThreadCallback is
                        // notified, so the listener sees the new value.
                        getImageBuffer().setProgress(progressIfno);
                        notifyThreadCallback();
                    }
                    break;
                case 2:
                    break;
                case 3:
                    // Opcodes 3 and 5 both record error 517, but they leave isAckPending in
                    // opposite states.
                    mErrorCode = 517;
                    synchronized (callbackLock) {
                        isAckPending = false;
                        callbackLock.notifyAll();
                    }
                    break;
                case 5:
                    mErrorCode = 517;
                    synchronized (callbackLock) {
                        isAckPending = true;
                        callbackLock.notifyAll();
                    }
                    break;
                case 1:
                default:
                    // The raw packet, header included, is stored before mResponseReceived is set
                    // under the lock. A thread woken on mResponseLock therefore finds the data in
                    // place.
                    mResponseData = data;
                    synchronized (mResponseLock) {
                        mResponseReceived = true;
                        mResponseLock.notifyAll();
                    }
                    break;
            }

        }

        @Override
        public void onStatus(int status) {
            super.onStatus(status);
            // Status 768 and status 0 both mark the connect wait as finished. connect() then
            // decides success from mConnectionState, not from the status value itself.
            if (status == 768) {
                synchronized (mConnectLock) {
                    mConnectFlag = true;
                    mConnectLock.notifyAll();
                }
            } else if (status == 0) {
                synchronized (mConnectLock) {
                    mConnectFlag = true;
                    mConnectLock.notifyAll();
                }
            }
        }
    };

    public DfuController(Context context, DfuConfig config, ThreadCallback callback) {
        super(context, config, callback);
        init();
    }

    /**
     * Writes one command through the GattClient and returns true once a write succeeds. Abort is
     * checked before the first attempt and after each one-second pause before a retry. A failed
     * write sets error 267, and any nonzero mErrorCode makes the loop throw a DfuException
     * carrying that code.
     */
    public boolean sendCommand(int command, byte[] value) throws DfuException {
        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }
        writeSuccess = false;
        boolean result = false;
        int maxFailCount;
        for (maxFailCount = 0; !writeSuccess; maxFailCount++) {
            writeSuccess = false;
            if (maxFailCount > 0) {
                try {
                    Logger2.debug(TAG, "re-send command just wait a while");
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (aborted) {
                    throw new DfuException("user aborted", 4128);
                }
            }
            result = getGattClient().writeCommand(command, value);

            if (result == false) {
                Logger2.error("writePacket failed");
                mErrorCode = 267;
                writeFailed = true;
                result = false;
            } else {
                writeSuccess = true;
                writeFailed = false;
            }

            // Marks error 268 once the attempt counter passes 3 with no other error recorded.
            if (mErrorCode == 0 && maxFailCount > 3) {
                Logger2.warn("send command reach max try time");
                mErrorCode = 268;
            }

            if (mErrorCode != 0) {
                throw new DfuException("Error while send command", mErrorCode);
            }
        }
        return result;
    }


    @Override
    public void init() {
        super.init();
        imageBuffer = new ImageBuffer();
        isAckPending = false;
        mProtocolType = new ProtocolType(2);
        // The connect timeout and retry count come from the parameters, so the field defaults
        // above do not survive construction.
        connectTimeout = getParams().getConnectTimeout();
        connectRetries = getParams().getConnectRetries();

        // Creates the client early so that it exists with gattCallback attached before open or
        // connect runs.
        getGattClient();
    }


    @Override
    public int open() {
        // A nonzero result from the base open is returned unchanged, and the callback is not
        // reattached in that case.
        int result = super.open();
        if (result != 0) {
            return result;
        }
        getGattClient().setCallback(gattCallback);
        return 0;
    }

    /**
     * connect device
     *
     * @param deviceAddress
     * @return the error code, 0 if succeeded
     */
    public int connect(String deviceAddress) {
        // Resets the error code and the connect flag before connecting, so a flag left over from
        // an earlier attempt cannot end the wait early.
        setState(256);
        mErrorCode = 0;

        mConnectFlag = false;
        Logger2.info(TAG, "Connecting to device..." + deviceAddress);

        int state = getGattClient().connectDevice(deviceAddress, connectTimeout, connectRetries);
        // connectDevice returning 1 means the device is already connected, so success is returned
        // without waiting.
        if (state == 1) {
            Logger2.info("already connected");
            return 0;
        }

        try {
            synchronized (mConnectLock) {
                // The flag and the error code are checked under the lock before waiting. A status
                // callback that arrives before this point is therefore not lost, and the wait is
                // skipped.
                if (!mConnectFlag && mErrorCode == 0) {
                    Logger2.info(TAG, "wait for connect gatt for 32000 ms");
                    mConnectLock.wait(32000L);
                }
            }
        } catch (InterruptedException e) {
            Logger2.warn("Sleeping interrupted : " + e.toString());
            mErrorCode = 259;
        }

        // Outcome codes are 259 if interrupted, 260 if no status callback arrived within 32
        // seconds, 264 if a callback came but mConnectionState is not 514, and 0 otherwise.
        if (mErrorCode == 0) {
            if (!mConnectFlag) {
                Logger2.error("wait for connect, but can not connect with no callback");
                mErrorCode = 260;
            } else {
                if (mConnectionState != 514) {
                    Logger2.error("connect with some error, please check. mConnectionState=" + mConnectionState);
                    mErrorCode = 264;
                }
            }
        }
        if (mErrorCode == 0) {
            Logger2.debug(TAG, "connected the device which going to upgrade");
        }
        return mErrorCode;

    }

    /**
     * The aborted argument set to true skips only the initial abort check. The check after each
     * retry pause always reads the field. Null data or a negative size returns false without
     * writing.
     */
    public boolean sendData(byte[] data, int size, boolean aborted) throws DfuException {
        if (!aborted && this.aborted) {
            throw new DfuException("user aborted", 4128);
        }

        if (data == null || size < 0) {
            Logger2.error("value == null || size < 0");
            return false;
        }

        boolean result = false;
        int maxFailCount = 0;
        // Loops while writeFailed is true. A successful write clears it and ends the loop, and a
        // failed write sets error 267, which the check below raises as a DfuException.
        for (writeFailed = true; writeFailed; maxFailCount++) {
            writeSuccess = false;
            if (maxFailCount > 0) {
                try {
                    Logger2.info(TAG, "re-send command just wait a while");
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (this.aborted) {
                    throw new DfuException("user aborted", 4128);
                }
            }
            result = getGattClient().writeData(data, size);

            if (result == false) {
                Logger2.error("writePacket failed");
                mErrorCode = 267;
                writeFailed = true;
                result = false;
            } else {
                writeSuccess = true;
                writeFailed = false;
            }

            if (mErrorCode == 0 && maxFailCount > 3) {
                Logger2.warn("send command reach max try time");
                mErrorCode = 268;
            }

            if (mErrorCode != 0) {
                throw new DfuException("Error while send command", mErrorCode);
            }
        }

        return result;
    }

    /**
     * Advances currentStream by offset minus 12 bytes, never fewer than 0, and records the count
     * actually read as progress. For example, offset 1036 asks for 1024 bytes, and offset 0 reads
     * nothing and sets progress to 0.
     */
    public void skipToOffset(int offset, boolean blockRead) {
        int readCount = 0;
        try {
            if (offset != 0) {
                // the offset counts 12 header bytes that are not read here
                int max = Math.max(offset - 12, 0);
                byte[] buffer = new byte[getImageState().getBufferSize()];
                readCount = blockRead ? currentStream.readBlock(buffer, max) : currentStream.read(buffer, 0, max);
            }
            getImageState().setProgress(readCount);
        } catch (IOException e) {
            // On an IOException the error is logged, and progress is left unchanged because the
            // setter is skipped.
            Logger2.warn(e.toString());
        }
    }

    public boolean isDisableEncyption(int type) {
        // True when bit 0x800 is clear. For example, type 0x0801 gives false and 0x0001 gives
        // true.
        return (type & 0x800) == 0;
    }

    /**
     * The error code is only logged, and the client is disconnected regardless of its value.
     */
    public void disconnectWithError(int errorCode) {
        Logger2.info(TAG, String.format(
                "terminateConnection, error = 0x%04X", errorCode));
        getGattClient().disconnect();
    }


    public boolean isNotAborted() {
        return !aborted;
    }

    public ImageBuffer getImageBuffer() {
        if (imageBuffer == null) {
            imageBuffer = new ImageBuffer();
        }
        return imageBuffer;
    }

    public void notifyThreadCallback() {
        if (threadCallback != null) {
            threadCallback.notifyImageBuffer(getImageBuffer());
        } else {
            Logger2.info("no ThreadCallback registed ");
        }
    }

    public void disconnect2() {

        // States 0 and 1280 count as already disconnected, and the call returns without changing
        // state.
        if (mConnectionState == 0 || mConnectionState == 1280) {
            Logger2.info(TAG, "already disconnect");
            return;
        }

        // Reads bleGatt directly rather than through getGattClient, so no client is created just
        // to disconnect it.
        if (bleGatt != null) {
            setState(1024);
            Logger2.info(TAG, "disconnect()");
            bleGatt.disconnect();
            resetState();
        } else {
            Logger2.info(TAG, "gatt == null");
            setState(0);
        }

    }


    /**
     * Creates the client lazily and attaches gattCallback once. Later calls return the same
     * instance.
     */
    public GattClient getGattClient() {
        if (bleGatt == null) {
            bleGatt = GattClient.create(context);
            bleGatt.setCallback(gattCallback);
        }
        return bleGatt;
    }


    /**
     * Selects the current and the next image stream by the current image index,
     * falling back to the first image when the index is out of range.
     */
    public void selectImageFile() {
        // For example, with 3 images and index 5 the index resets to 0, and the next stream
        // becomes image 1. With index 2 the next stream is null.
        int totalImageCount = getImageState().getImageCount();
        int imageIndex = getImageState().getImageIndex();

        if (imageIndex < 0 || imageIndex >= totalImageCount) {
            Logger2.info("invalid mCurrentUploadImageFileIndex: " + imageIndex + ", reset to 0");
            imageIndex = 0;
        }
        // The corrected index is written back to both the image state and the image buffer, so
        // they stay in step.
        getImageState().setImageIndex(imageIndex);
        getImageBuffer().setImageIndex(imageIndex);

        currentStream = imageStreams.get(imageIndex);
        if (currentStream != null) {
            Logger2.info(String.format("mCurBinInputStream's binId=0x%04X", currentStream.getImageId()));
            getImageState().setImageInfo(
                    currentStream.getFlashAddress(),
                    currentStream.getIcType(),
                    currentStream.getSize(),
                    getParams().getImageOffset());
            getImageBuffer().setImageInfo(
                    currentStream.getFlashAddress(),
                    currentStream.getIcType(),
                    currentStream.getSize(),
                    getParams().getImageOffset());
        } else {
            Logger2.error("mCurBinInputStream == null");
        }

        if (imageIndex + 1 < totalImageCount) {
            nextStream = imageStreams.get(imageIndex + 1);
        } else {
            nextStream = null;
        }
    }

    /**
     * Throws 4097 when the loader yields no images. Otherwise it sets the image count before
     * selectImageFile, because that method checks the index against this count.
     */
    public void loadImages() throws DfuException {
        setInputStream((InputStream) currentStream);

        // Section size and version checks are always turned off for this load, while IC and bank
        // checks follow the controller's settings.
        imageStreams = ImageFileLoader.loadImageList(new DfuParams.Builder()
                .setFileLocation(getParams().getFileLocation())
                .setFilePath(getParams().getFilePath())
                .setPrimaryIcType(getParams().getPrimaryIcType())
                .setBankCheckEnabled(bankCheckEnabled)
                .setPrimaryBudRole(getParams().getPrimaryBudRole())
                .setContext(context)
                .setFileIndicator(fileIndicator)
                .setIcCheckEnabled(getParams().isIcCheckEnabled())
                .setSectionSizeCheckEnabled(false)
                .setVersionCheckEnabled(false)
                .setBankCheckEnabled(bankCheckEnabled)
                .build());

        if (imageStreams == null || imageStreams.size() <= 0) {
            Logger2.error("pendingImageInputStreams == null || pendingImageInputStreams.size() <= 0");
            throw new DfuException("laod image file error", 4097);
        }
        getImageState().setImageCount(imageStreams.size());
        getImageBuffer().setImageCount(imageStreams.size());
        selectImageFile();
    }

}
