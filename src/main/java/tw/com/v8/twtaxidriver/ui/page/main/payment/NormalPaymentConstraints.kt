package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import tw.com.v8.twtaxidriver.model.Job

class NormalPaymentConstraints(
    private val topBarRef: ConstrainedLayoutReference,
    private val job: Job,
    private val isShowQuotationPayOptions: Boolean,
    private val buttonRef:ConstrainedLayoutReference
): (ConstrainScope) -> Unit
{
    override fun invoke(constrainAs: ConstrainScope)
    {
        constrainAs.run {
            top.linkTo(topBarRef.bottom)

            // Quotation jobs without pay options stop above the button so they don't cover it. All
            // other jobs extend to the parent's bottom.
            if(job.isQuotation() && !isShowQuotationPayOptions) bottom.linkTo(buttonRef.top)
            else bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)

            // Height is whatever span lies between the top bar and the chosen bottom anchor.
            height = Dimension.fillToConstraints
        }
    }
}
