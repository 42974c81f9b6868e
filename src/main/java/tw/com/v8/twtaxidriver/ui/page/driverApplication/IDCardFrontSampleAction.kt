package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

//顯示身分證正面的範例頁
internal fun iDCardFrontSampleAction(viewModel: BaseChauffeurModel, pageState: CommonApplyPageState): () -> Unit = {
    viewModel.photoDataRef.helpPager = ApplyHelpEnum.IDCardFront
    pageState.navController.navigate("SamplePage")
}
