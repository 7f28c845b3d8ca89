// Stand-in for one Baidu transit route (MassTransitRouteLine): its start and end.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;

public class MassTransitRouteLine {
    private final RouteNode starting;
    private final RouteNode terminal;

    public MassTransitRouteLine(RouteNode starting, RouteNode terminal) {
        this.starting = starting;
        this.terminal = terminal;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }
}
