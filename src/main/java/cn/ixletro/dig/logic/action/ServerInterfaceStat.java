package cn.ixletro.dig.logic.action;

/**
 * Server interface invoke stat
 */
public class ServerInterfaceStat {

    /**
     * The interface name
     */
    public String interfaceName;

    /**
     * The parameters pass to interface
     */
    public String params;

    /**
     * The error code
     */
    public int errorCode;

    /**
     * The error message
     */
    public String msg;

    /**
     * StatTracker builds its own map from these fields instead, with nulls replaced by empty
     * strings.
     */
    @Override
    public String toString() {
        return "ServerInterfaceStat{" +
                "interfaceName='" + interfaceName + '\'' +
                ", params='" + params + '\'' +
                ", errorCode=" + errorCode +
                ", msg='" + msg + '\'' +
                '}';
    }
}
