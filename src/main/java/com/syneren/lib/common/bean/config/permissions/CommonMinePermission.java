/*
 * Mine page permission flags for activity, proposal and work summary, plus a deputy flag.
 */
package com.syneren.lib.common.bean.config.permissions;

import java.io.Serializable;

public class CommonMinePermission implements Serializable {

    public boolean hasActivity;
    public boolean hasProposal;
    public boolean hasWorkSummary;
    public boolean isDeputy;

}
