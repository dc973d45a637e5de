/*
 * Installs, once per JVM, an http URL handler that wraps each JVM connection so that
 * getHeaderFields() answers lookups in any letter case, as the phone's does. Every other method
 * passes straight to the wrapped connection, which holds all the request and response state. Only
 * the header map is rebuilt.
 */
package com.example.bozhilun.android.moyoung;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Plays the phone's HTTP header map in this JVM: Android's HttpURLConnection gives the response
 * headers in a map whose names ignore case, the JVM's keeps them as sent, and AppServer (the JDK
 * server) sends "Content-length", which a library looking up "Content-Length" then misses.
 * Every http connection is the JVM's own, only its getHeaderFields() is looked up as on the phone.
 */
final class PhoneHttp extends HttpURLConnection {
    /**
     * The JVM's own connection for the same URL; every call except getHeaderFields() is forwarded
     * to it unchanged.
     */
    private final HttpURLConnection c;

    /** Once a JVM; later calls find the handler in place. */
    static void install() throws IOException {
        // Created before the factory is set, so this URL keeps the built-in http handler. Below,
        // new URL(jvm, spec) reuses that handler for the same protocol instead of coming back to
        // the factory, which would wrap without end.
        final URL jvm = new URL("http://127.0.0.1/"); // keeps the JVM's own http handler
        try {
            // Returning null for any other protocol leaves https and the rest on their default
            // handlers.
            URL.setURLStreamHandlerFactory(protocol -> !"http".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    // u.toExternalForm() carries the whole address, so only the handler is taken
                    // from jvm.
                    return new PhoneHttp(u, (HttpURLConnection) new URL(jvm, u.toExternalForm()).openConnection());
                }
            });
        } catch (Error alreadySet) {
            // this JVM has it
        }
    }

    private PhoneHttp(URL u, HttpURLConnection c) {
        super(u);
        this.c = c;
    }

    @Override public Map<String, List<String>> getHeaderFields() {
        // nullsFirst is needed because the map from HttpURLConnection keys the status line under
        // null, which CASE_INSENSITIVE_ORDER alone would fail on with a NullPointerException. With
        // the case-blind order, get("Content-Length") finds a header sent as "Content-length".
        // Names that differ only in case collapse into one entry, and the last one put wins.
        Map<String, List<String>> m = new TreeMap<>(Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
        m.putAll(c.getHeaderFields());
        return m;
    }

    @Override public void connect() throws IOException { c.connect(); }
    @Override public void disconnect() { c.disconnect(); }
    @Override public boolean usingProxy() { return c.usingProxy(); }
    @Override public InputStream getInputStream() throws IOException { return c.getInputStream(); }
    @Override public OutputStream getOutputStream() throws IOException { return c.getOutputStream(); }
    @Override public InputStream getErrorStream() { return c.getErrorStream(); }
    @Override public int getResponseCode() throws IOException { return c.getResponseCode(); }
    @Override public String getResponseMessage() throws IOException { return c.getResponseMessage(); }
    @Override public String getHeaderField(String name) { return c.getHeaderField(name); }
    @Override public String getHeaderField(int n) { return c.getHeaderField(n); }
    @Override public String getHeaderFieldKey(int n) { return c.getHeaderFieldKey(n); }
    @Override public void setRequestMethod(String method) throws ProtocolException { c.setRequestMethod(method); }
    @Override public String getRequestMethod() { return c.getRequestMethod(); }
    @Override public void setRequestProperty(String key, String value) { c.setRequestProperty(key, value); }
    @Override public void addRequestProperty(String key, String value) { c.addRequestProperty(key, value); }
    @Override public String getRequestProperty(String key) { return c.getRequestProperty(key); }
    @Override public Map<String, List<String>> getRequestProperties() { return c.getRequestProperties(); }
    @Override public void setConnectTimeout(int timeout) { c.setConnectTimeout(timeout); }
    @Override public int getConnectTimeout() { return c.getConnectTimeout(); }
    @Override public void setReadTimeout(int timeout) { c.setReadTimeout(timeout); }
    @Override public int getReadTimeout() { return c.getReadTimeout(); }
    @Override public void setDoInput(boolean b) { c.setDoInput(b); }
    @Override public boolean getDoInput() { return c.getDoInput(); }
    @Override public void setDoOutput(boolean b) { c.setDoOutput(b); }
    @Override public boolean getDoOutput() { return c.getDoOutput(); }
    @Override public void setUseCaches(boolean b) { c.setUseCaches(b); }
    @Override public boolean getUseCaches() { return c.getUseCaches(); }
    @Override public void setIfModifiedSince(long t) { c.setIfModifiedSince(t); }
    @Override public void setAllowUserInteraction(boolean b) { c.setAllowUserInteraction(b); }
    @Override public void setInstanceFollowRedirects(boolean b) { c.setInstanceFollowRedirects(b); }
    @Override public boolean getInstanceFollowRedirects() { return c.getInstanceFollowRedirects(); }
    @Override public void setChunkedStreamingMode(int n) { c.setChunkedStreamingMode(n); }
    @Override public void setFixedLengthStreamingMode(int n) { c.setFixedLengthStreamingMode(n); }
    @Override public void setFixedLengthStreamingMode(long n) { c.setFixedLengthStreamingMode(n); }
}
