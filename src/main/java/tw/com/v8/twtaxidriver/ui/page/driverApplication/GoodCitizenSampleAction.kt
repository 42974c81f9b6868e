package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

//顯示良民證的範例頁
internal fun goodCitizenSampleAction(viewModel: BaseChauffeurModel, pageState: CommonApplyPageState): () -> Unit = {
    viewModel.photoDataRef.helpPager = ApplyHelpEnum.GoodCitizen
    pageState.navController.navigate("SamplePage")
}
