/*
 * Tag names for chain audit events; the chain interceptor shown tags by FSAuditQueryTag.CHAIN
 * instead.
 */
package uy.com.tornenia.geopos3.node.audit.chain;

public enum ChainAuditTag {
	CHAIN_ID,
	CHAIN_NAME
}
