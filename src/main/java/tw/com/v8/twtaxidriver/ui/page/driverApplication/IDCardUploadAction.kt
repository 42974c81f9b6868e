package tw.com.v8.twtaxidriver.ui.page.driverApplication

//底層按鈕的動作：上傳身分證
internal fun iDCardUploadAction(viewModel: BaseChauffeurModel): () -> Unit =
    { viewModel.uploadLicenseFromUploadPage(UploadPage.IdCard) }
