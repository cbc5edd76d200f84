/*
 * Serializable record of one terminal: its identifying data, an active flag, two external terminal
 * codes and an optional node configuration.
 */
package uy.com.tornenia.geopos3.foodservice.terminal;

import java.io.Serializable;

import uy.com.tornenia.geopos3.configuration.NodeConfiguration;

public class Terminal implements Serializable {

    /**
     * Fixed at 1; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Starts as an empty TerminalData, so callers such as TerminalManagerImpl can call
     * getTerminalData().setTerminalId without a null check unless a setter passes null.
     */
    private TerminalData terminalData = new TerminalData();
    private boolean active;
    private String ucfeTerminalCode;
    private String pos2000TerminalId;
    /**
     * Null by default.
     */
    private NodeConfiguration configuration = null;

    public boolean isActive() {
        return active;
    }
    public void setActive(boolean active) {
        this.active = active;
    }

    public TerminalData getTerminalData() {
        return terminalData;
    }

    public void setTerminalData(TerminalData terminalData) {
        this.terminalData = terminalData;
    }

    public String getUcfeTerminalCode() {
        return ucfeTerminalCode;
    }

    public void setUcfeTerminalCode(String ucfeTerminalCode) {
        this.ucfeTerminalCode = ucfeTerminalCode;
    }

    public String getPos2000TerminalId() {
        return pos2000TerminalId;
    }

    public void setPos2000TerminalId(String pos2000TerminalId) {
        this.pos2000TerminalId = pos2000TerminalId;
    }

    public NodeConfiguration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(NodeConfiguration configuration) {
        this.configuration = configuration;
    }

}
