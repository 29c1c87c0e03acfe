/*
 * Declares an empty package-private class that has no members.
 */
package cn.ixletro.dig.logic.router;

class RouteMarker {
}
