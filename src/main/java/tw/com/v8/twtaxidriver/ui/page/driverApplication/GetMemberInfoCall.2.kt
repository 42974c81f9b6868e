package tw.com.v8.twtaxidriver.ui.page.driverApplication

@Suppress("FunctionName")
private fun GetMemberInfoCall(viewModel: TaxiApplyViewModel) = suspend {
    // getMemberInfo runs only when the returned suspend lambda is invoked.
    viewModel.run { getMemberInfo() }
}
