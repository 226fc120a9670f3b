/*
 * Stand-in for room-rxjava2's EmptyResultSetException, thrown by the generated DAO when a query
 * that must return one row returns none.
 */
package androidx.room;

public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
