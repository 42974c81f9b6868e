package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

//顯示身分證背面的範例頁
internal fun iDCardBackSampleAction(viewModel: BaseChauffeurModel, pageState: CommonApplyPageState): () -> Unit = {
    viewModel.photoDataRef.helpPager = ApplyHelpEnum.IDCardBack
    pageState.navController.navigate("SamplePage")
}
