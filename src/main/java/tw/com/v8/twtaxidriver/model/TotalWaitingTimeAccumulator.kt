package tw.com.v8.twtaxidriver.model

// Adds the duration of one waiting item to the running total, treating missing values as zero
internal object TotalWaitingTimeAccumulator : Function2<Long?, Job.WaitingTimeItem?, Long> {
    /**
     * Example: total 40, start 100, end 160 gives 100.
     */
    override fun invoke(total: Long?, it: Job.WaitingTimeItem?) =
        (total ?: 0L) + ((it?.end ?: 0L) - (it?.start ?: 0L))
}
