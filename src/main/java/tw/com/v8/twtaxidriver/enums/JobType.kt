/*
 * Maps job type codes to entries and their name strings; unmatched codes fall back to Immediate,
 * so 9 gives Immediate.
 */
package tw.com.v8.twtaxidriver.enums

import androidx.annotation.StringRes
import tw.com.fenrelio.twtaxidriver.R

enum class JobType(val code: Int, @field:StringRes val nameRes: Int) {
    Immediate(0, R.string.job_type_immediate),
    Schedule(1, R.string.job_type_schedule),
    Tender(2, R.string.job_type_tender),
    Reserve(3, R.string.job_type_reserve),
    /**
     * LongReserve shares the Reserve name string, so both show the same label.
     */
    LongReserve(4, R.string.job_type_reserve);

    companion object {
        fun getJobTypeForCode(code: Int): JobType {
            return entries.firstOrNull { it.code == code } ?: Immediate
        }
    }
}
