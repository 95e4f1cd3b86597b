/*
 * Bundles the per-section results of one global search; news comes as a list of sections, while
 * deputies, proposals and activities have one each.
 */
package com.syneren.module.search.bean;

import java.io.Serializable;
import java.util.List;

public class AppSearchGlobalResult implements Serializable {

    public AppSearchDeputyResult deputyResult;

    public AppSearchProposalResult proposalResult;

    public List<AppSearchNewsResult> newsResultList;

    public AppSearchActivityResult activityResult;
}
