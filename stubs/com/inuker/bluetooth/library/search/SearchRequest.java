// Stands in for BluetoothKit (com.inuker.bluetooth.library), which is not served: a small replacement over android.bluetooth.
package com.inuker.bluetooth.library.search;

/** An LE search run for a number of rounds of the given length; each round reports a device once. */
public class SearchRequest {
    private int duration = 10000;
    private int rounds = 1;

    public int getDuration() {
        return duration;
    }

    public int getRounds() {
        return rounds;
    }

    public static class Builder {
        private final SearchRequest request = new SearchRequest();

        public Builder searchBluetoothLeDevice(int duration, int times) {
            request.duration = duration;
            request.rounds = Math.max(1, times);
            return this;
        }

        public SearchRequest build() {
            return request;
        }
    }
}
