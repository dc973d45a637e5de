// Stands in for BluetoothKit (com.inuker.bluetooth.library), which is not served: a small replacement over android.bluetooth.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.inuker.bluetooth.library.Constants.REQUEST_CANCELED;
import static com.inuker.bluetooth.library.Constants.REQUEST_FAILED;
import static com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS;
import static com.inuker.bluetooth.library.Constants.STATUS_CONNECTED;
import static com.inuker.bluetooth.library.Constants.STATUS_DISCONNECTED;

/**
 * LE search, GATT connections and one queue of GATT operations per device. Every response and
 * listener is called on the main thread.
 */
public class BluetoothClient {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long OP_TIMEOUT = 10000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Link> links = new HashMap<>();
    private final Map<String, List<BleConnectStatusListener>> statusListeners = new HashMap<>();

    private BluetoothLeScanner scanner;
    private ScanCallback scanCallback;
    private SearchResponse searchResponse;
    private Runnable searchRound;

    public BluetoothClient(Context context) {
        this.context = context;
    }

    private void run(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else handler.post(r);
    }

    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    // ---------------------------------------------------------------- search

    public void search(final SearchRequest request, final SearchResponse response) {
        run(new Runnable() {
            @Override
            public void run() {
                cancelSearch();
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
                if (scanner == null) {
                    response.onSearchCanceled();
                    return;
                }
                final Set<String> seen = new HashSet<>();
                searchResponse = response;
                scanCallback = new ScanCallback() {
                    @Override
                    public void onScanResult(int callbackType, final ScanResult result) {
                        BluetoothClient.this.run(new Runnable() {
                            @Override
                            public void run() {
                                if (searchResponse != response || !seen.add(result.getDevice().getAddress())) return;
                                byte[] record = result.getScanRecord() == null ? new byte[0] : result.getScanRecord().getBytes();
                                response.onDeviceFounded(new SearchResult(result.getDevice(), result.getRssi(), record));
                            }
                        });
                    }
                };
                // Only a BLE scan runs for every round; the library can also run classic-Bluetooth
                // discovery rounds from a search request, which this stub never does.
                scanner.startScan(scanCallback);
                response.onSearchStarted();
                searchRound = new Runnable() {
                    int left = request.getRounds();

                    @Override
                    public void run() {
                        if (--left > 0) {
                            seen.clear();
                            handler.postDelayed(this, request.getDuration());
                        } else {
                            endScan();
                            response.onSearchStopped();
                        }
                    }
                };
                handler.postDelayed(searchRound, request.getDuration());
            }
        });
    }

    public void stopSearch() {
        run(new Runnable() {
            @Override
            public void run() {
                cancelSearch();
            }
        });
    }

    private void cancelSearch() {
        SearchResponse response = searchResponse;
        if (endScan()) response.onSearchCanceled();
    }

    private boolean endScan() {
        if (searchResponse == null) return false;
        handler.removeCallbacks(searchRound);
        try {
            scanner.stopScan(scanCallback);
        } catch (IllegalStateException ignored) {
            // the adapter was turned off meanwhile: the scan has ended already
        }
        searchResponse = null;
        scanCallback = null;
        return true;
    }

    // ---------------------------------------------------------------- connection

    public void registerConnectStatusListener(final String mac, final BleConnectStatusListener listener) {
        run(new Runnable() {
            @Override
            public void run() {
                List<BleConnectStatusListener> list = statusListeners.get(mac);
                if (list == null) statusListeners.put(mac, list = new ArrayList<>());
                if (!list.contains(listener)) list.add(listener);
            }
        });
    }

    public void unregisterConnectStatusListener(final String mac, final BleConnectStatusListener listener) {
        run(new Runnable() {
            @Override
            public void run() {
                List<BleConnectStatusListener> list = statusListeners.get(mac);
                if (list != null) list.remove(listener);
            }
        });
    }

    private void reportStatus(String mac, int status) {
        List<BleConnectStatusListener> list = statusListeners.get(mac);
        if (list == null) return;
        for (BleConnectStatusListener l : new ArrayList<>(list)) l.onConnectStatusChanged(mac, status);
    }

    public void connect(String mac, BleConnectResponse response) {
        connect(mac, null, response);
    }

    public void connect(final String mac, final BleConnectOptions options, final BleConnectResponse response) {
        run(new Runnable() {
            @Override
            public void run() {
                Link link = links.get(mac);
                if (link != null && link.profile != null) {
                    response.onResponse(REQUEST_SUCCESS, link.profile);
                    return;
                }
                if (link == null) {
                    link = new Link(mac, options != null ? options : new BleConnectOptions.Builder().build());
                    links.put(mac, link);
                    link.connectResponses.add(response);
                    link.attempt();
                } else {
                    link.connectResponses.add(response);
                }
            }
        });
    }

    public void disconnect(final String mac) {
        run(new Runnable() {
            @Override
            public void run() {
                Link link = links.get(mac);
                if (link != null) link.close(REQUEST_CANCELED);
            }
        });
    }

    // ---------------------------------------------------------------- GATT operations

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        enqueue(mac, new Op(Op.WRITE, service, character, value, response));
    }

    public void writeNoRsp(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        enqueue(mac, new Op(Op.WRITE_NO_RSP, service, character, value, response));
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        enqueue(mac, new Op(Op.NOTIFY, service, character, null, response));
    }

    public void unnotify(String mac, UUID service, UUID character, BleUnnotifyResponse response) {
        enqueue(mac, new Op(Op.UNNOTIFY, service, character, null, response));
    }

    public void requestMtu(String mac, int mtu, BleMtuResponse response) {
        enqueue(mac, new Op(Op.MTU, null, null, new byte[]{(byte) mtu, (byte) (mtu >> 8)}, response));
    }

    private void enqueue(final String mac, final Op op) {
        run(new Runnable() {
            @Override
            public void run() {
                Link link = links.get(mac);
                if (link == null || link.profile == null) {
                    op.done(null, REQUEST_FAILED, null);
                    return;
                }
                link.ops.add(op);
                link.next();
            }
        });
    }

    /** One queued GATT request and the response it answers. */
    private static class Op {
        static final int WRITE = 1, WRITE_NO_RSP = 2, NOTIFY = 3, UNNOTIFY = 4, MTU = 5;
        final int kind;
        final UUID service, character;
        final byte[] value;
        final Object response;

        Op(int kind, UUID service, UUID character, byte[] value, Object response) {
            this.kind = kind;
            this.service = service;
            this.character = character;
            this.value = value;
            this.response = response;
        }

        boolean start(BluetoothGatt gatt) {
            if (kind == MTU) return gatt.requestMtu((value[0] & 0xff) | ((value[1] & 0xff) << 8));
            BluetoothGattService s = gatt.getService(service);
            BluetoothGattCharacteristic c = s == null ? null : s.getCharacteristic(character);
            if (c == null) return false;
            if (kind == WRITE || kind == WRITE_NO_RSP) {
                c.setWriteType(kind == WRITE ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                        : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                c.setValue(value);
                return gatt.writeCharacteristic(c);
            }
            boolean on = kind == NOTIFY;
            BluetoothGattDescriptor d = c.getDescriptor(CCCD);
            if (d == null || !gatt.setCharacteristicNotification(c, on)) return false;
            // Here notify writes the indication value when the characteristic can indicate but not
            // notify, where the library enables indications through its separate indicate call.
            boolean indicate = (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0
                    && (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
            d.setValue(!on ? BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                    : indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                    : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            return gatt.writeDescriptor(d);
        }

        void done(Link link, int code, Integer mtu) {
            if (response instanceof BleWriteResponse) {
                ((BleWriteResponse) response).onResponse(code);
            } else if (response instanceof BleNotifyResponse) {
                if (code == REQUEST_SUCCESS) link.listeners(service, character).add((BleNotifyResponse) response);
                ((BleNotifyResponse) response).onResponse(code);
            } else if (response instanceof BleUnnotifyResponse) {
                if (code == REQUEST_SUCCESS) link.listeners(service, character).clear();
                ((BleUnnotifyResponse) response).onResponse(code);
            } else if (response instanceof BleMtuResponse) {
                ((BleMtuResponse) response).onResponse(code, mtu);
            }
        }
    }

    /** One device's GATT connection, its operation queue and its notify listeners. */
    private class Link extends BluetoothGattCallback {
        final String mac;
        final BleConnectOptions options;
        final List<BleConnectResponse> connectResponses = new ArrayList<>();
        final LinkedList<Op> ops = new LinkedList<>();
        final Map<String, List<BleNotifyResponse>> notifies = new HashMap<>();
        BluetoothGatt gatt;
        BleGattProfile profile;
        int connectTries, discoverTries;
        Op current;
        boolean pumping;

        final Runnable connectTimeout = new Runnable() {
            @Override
            public void run() {
                attemptFailed();
            }
        };
        final Runnable discoverTimeout = new Runnable() {
            @Override
            public void run() {
                discoverFailed();
            }
        };
        final Runnable opTimeout = new Runnable() {
            @Override
            public void run() {
                if (current != null) finish(current, REQUEST_FAILED, null);
            }
        };

        Link(String mac, BleConnectOptions options) {
            this.mac = mac;
            this.options = options;
        }

        List<BleNotifyResponse> listeners(UUID service, UUID character) {
            String key = service + "/" + character;
            List<BleNotifyResponse> list = notifies.get(key);
            if (list == null) notifies.put(key, list = new ArrayList<>());
            return list;
        }

        void attempt() {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
                close(REQUEST_FAILED);
                return;
            }
            BluetoothDevice device = adapter.getRemoteDevice(mac);
            gatt = device.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
            if (gatt == null) {
                attemptFailed();
                return;
            }
            handler.postDelayed(connectTimeout, options.getConnectTimeout());
        }

        void attemptFailed() {
            handler.removeCallbacks(connectTimeout);
            handler.removeCallbacks(discoverTimeout);
            if (gatt != null) gatt.close();
            gatt = null;
            if (connectTries++ < options.getConnectRetry()) attempt();
            else close(REQUEST_FAILED);
        }

        void discover() {
            handler.postDelayed(discoverTimeout, options.getServiceDiscoverTimeout());
            if (!gatt.discoverServices()) discoverFailed();
        }

        void discoverFailed() {
            handler.removeCallbacks(discoverTimeout);
            if (gatt != null && discoverTries++ < options.getServiceDiscoverRetry()) discover();
            else attemptFailed();
        }

        /** Ends this link: fails what waits on it and tells the listeners if it was connected. */
        void close(int code) {
            if (links.get(mac) != this) return;
            links.remove(mac);
            handler.removeCallbacks(connectTimeout);
            handler.removeCallbacks(discoverTimeout);
            handler.removeCallbacks(opTimeout);
            if (gatt != null) {
                BluetoothGatt g = gatt;
                gatt = null;
                g.disconnect();
                g.close();
            }
            List<Op> pending = new ArrayList<>(ops);
            if (current != null) pending.add(0, current);
            ops.clear();
            current = null;
            for (Op op : pending) op.done(this, REQUEST_FAILED, null);
            for (BleConnectResponse r : connectResponses) r.onResponse(code, null);
            connectResponses.clear();
            if (profile != null) {
                profile = null;
                reportStatus(mac, STATUS_DISCONNECTED);
            }
        }

        void next() {
            if (pumping) return;
            pumping = true;
            while (current == null && !ops.isEmpty() && gatt != null) {
                Op op = ops.poll();
                current = op;
                handler.postDelayed(opTimeout, OP_TIMEOUT);
                if (!op.start(gatt)) finish(op, REQUEST_FAILED, null);
            }
            pumping = false;
        }

        void finish(Op op, int code, Integer mtu) {
            if (current != op) return;
            current = null;
            handler.removeCallbacks(opTimeout);
            op.done(this, code, mtu);
            next();
        }

        private void complete(final int kind, final int status, final Integer mtu) {
            run(new Runnable() {
                @Override
                public void run() {
                    Op op = current;
                    if (op == null) return;
                    boolean match = kind == op.kind || (kind == Op.WRITE && op.kind == Op.WRITE_NO_RSP)
                            || (kind == Op.NOTIFY && op.kind == Op.UNNOTIFY);
                    if (match) finish(op, status == BluetoothGatt.GATT_SUCCESS ? REQUEST_SUCCESS : REQUEST_FAILED, mtu);
                }
            });
        }

        // BluetoothGattCallback: calls come on a binder thread on a phone, so each is moved to the main thread

        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            run(new Runnable() {
                @Override
                public void run() {
                    if (g != gatt) return;
                    if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                        if (profile != null) return;
                        handler.removeCallbacks(connectTimeout);
                        discover();
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                        if (profile != null) close(REQUEST_FAILED);
                        else attemptFailed();
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            run(new Runnable() {
                @Override
                public void run() {
                    if (g != gatt || profile != null) return;
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        discoverFailed();
                        return;
                    }
                    handler.removeCallbacks(discoverTimeout);
                    profile = new BleGattProfile(g.getServices());
                    reportStatus(mac, STATUS_CONNECTED);
                    List<BleConnectResponse> waiting = new ArrayList<>(connectResponses);
                    connectResponses.clear();
                    for (BleConnectResponse r : waiting) r.onResponse(REQUEST_SUCCESS, profile);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            complete(Op.WRITE, status, null);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            complete(Op.NOTIFY, status, null);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            complete(Op.MTU, status, mtu);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            deliver(c, c.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            deliver(c, value);
        }

        private void deliver(final BluetoothGattCharacteristic c, byte[] value) {
            final byte[] copy = value == null ? new byte[0] : value.clone();
            run(new Runnable() {
                @Override
                public void run() {
                    UUID service = c.getService() == null ? null : c.getService().getUuid();
                    for (BleNotifyResponse r : new ArrayList<>(listeners(service, c.getUuid()))) {
                        r.onNotify(service, c.getUuid(), copy);
                    }
                }
            });
        }
    }
}
