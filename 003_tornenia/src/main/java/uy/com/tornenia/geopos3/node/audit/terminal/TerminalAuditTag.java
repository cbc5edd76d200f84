/*
 * Single TERMINAL constant naming the audit query tag for terminal ids.
 */
package uy.com.tornenia.geopos3.node.audit.terminal;

public enum TerminalAuditTag {
	TERMINAL;

	private TerminalAuditTag() {
	}
}
