/*
 * Stand-in for room-rxjava2's RxRoom: no served version of that library fits the Room 2.4 classes
 * generated in this project, so only the member the generated DAO calls is written here.
 */
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * Holds only createSingle, unlike the library's RxRoom, which also builds Flowables and
 * Observables.
 */
public class RxRoom {

    /**
     * A Single that runs the query on each subscription and emits its result, or the exception it
     * throws (EmptyResultSetException for a missing row).
     */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
