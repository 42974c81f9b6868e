package tw.com.v8.twtaxidriver.ui.page.driverApplication

//下方按鈕的動作：上傳良民證
internal fun goodCitizenUploadAction(viewModel: BaseChauffeurModel): () -> Unit =
    { viewModel.uploadLicenseFromUploadPage(UploadPage.GoodPeople) }
