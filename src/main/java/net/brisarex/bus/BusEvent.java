/*
 * Carries an integer event code and an optional payload fixed at construction, plus a source that
 * can be changed through withSource and a public args2 field; the factories and constructors
 * differ only in whether a payload is supplied.
 */
package net.brisarex.bus;

public final class BusEvent {

    public static BusEvent of(int event) {
        return of(event, null);
    }

    public static BusEvent of(int event, Object args) {
        return new BusEvent(event, args);
    }


    //-----------------------Instance----------------------------//
    public final int event;
    private final Object args;

    private BusEventSource source;

    public Object args2;

    public BusEvent(int event) {
        this.event = event;
        this.args = null;
    }

    public BusEvent(int event, Object args) {
        this.event = event;
        this.args = args;
    }


    public BusEvent withSource(BusEventSource source) {
        this.source = source;
        return this;
    }

    public BusEventSource getSource() {
        return source;
    }


    /**
     * Unchecked cast: a wrong T is not caught here and surfaces as a ClassCastException at the
     * caller's assignment.
     */
    public <T> T get() {
        return (T) args;
    }

    @Override
    public String toString() {
        return super.toString();
    }


    public interface BusEventSource {

    }


}
