/*
 * ARouter injector: inject casts the target to ProposalDetailActivity and sets its proposalId from
 * the "ProposalID" intent extra, leaving it null when that extra is absent.
 */
package com.syneren.module.proposal.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProposalDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProposalDetailActivity substitute = (ProposalDetailActivity)target;
    substitute.proposalId = substitute.getIntent().getStringExtra("ProposalID");
  }
}
