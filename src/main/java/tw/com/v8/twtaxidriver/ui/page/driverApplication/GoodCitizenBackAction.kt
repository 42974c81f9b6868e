package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context

//返回按鈕時的動作
internal fun goodCitizenBackAction(viewModel: BaseChauffeurModel, context: Context): () -> Unit =
    { viewModel.showDataWritePageReturnReminder(context, "PersonalDataUpload") }
