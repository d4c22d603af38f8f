/*
 * Stand-in for the app's backend: the versions, downloads and the rest routes. One method per route, registered in
 * register(); records are kept in State (state.records(key) for this area's own data).
 */
package stubserver;

public class MiscRoutes {

    private final State state;

    public MiscRoutes(State state) {
        this.state = state;
    }

    void register(StubServer server) {
    }
}
