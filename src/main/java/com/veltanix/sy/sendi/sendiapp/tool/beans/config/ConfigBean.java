/*
 * Shares one static map of JTS STR-tree spatial indexes keyed by string; because it is a
 * WeakHashMap, an entry can be dropped once its key string is no longer reachable elsewhere.
 */
package com.veltanix.sy.sendi.sendiapp.tool.beans.config;

import com.vividsolutions.jts.index.strtree.STRtree;

import java.util.Map;
import java.util.WeakHashMap;

public class ConfigBean {

    // STR-tree索引
    public static final Map<String, STRtree> STR_TREE_MAP = new WeakHashMap<>();

}
