/*
 * Single tag name NODE, under which AdminNodeServiceInterceptor.buildQueryTags files the node id.
 */
package uy.com.tornenia.geopos3.node.audit.node;

public enum NodeAuditTag {
    NODE
}
