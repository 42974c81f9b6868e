package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context

//返回按鈕的動作
internal fun iDCardBackAction(viewModel: BaseChauffeurModel, context: Context): () -> Unit =
    { viewModel.showDataWritePageReturnReminder(context, "PersonalDataUpload") }
