// Stand-in for the Ticketmaster-like authentication SDK (com.dranotix.authenticationsdk, not
// served): the result of a call that may bring data or fail.
package com.dranotix.authenticationsdk;

public final class DataResult<T> {
    private final T data;
    private final Exception error;

    private DataResult(T data, Exception error) {
        this.data = data;
        this.error = error;
    }

    public static <T> DataResult<T> data(T data) { return new DataResult<>(data, null); }

    public static <T> DataResult<T> error(Exception error) { return new DataResult<>(null, error); }

    public boolean isData() { return error == null; }

    public T getOrNull() { return data; }

    public Exception getError() { return error; }
}
