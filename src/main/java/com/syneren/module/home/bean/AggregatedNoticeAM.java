package com.syneren.module.home.bean;

import java.io.Serializable;

/**
 * One entry of the aggregated notice page; no screen reads its fields yet.
 */
public class AggregatedNoticeAM implements Serializable {
}
