/*
 * Gives each document or photo a driver applicant uploads a fixed bundle of help content: a title
 * string resource, an example image URL, the display size of that example, a note string resource,
 * and an optional list of AnnotationSet highlights. Each case is a data object of one sealed
 * class, so a `when` over ApplyHelpEnum can be exhaustive with no else branch. Every object also
 * names ChauffeurHelpPage, TaxiHelpPage or both as supertypes, which splits the seventeen cases
 * into three groups: six carry both, two carry only ChauffeurHelpPage, and nine carry only
 * TaxiHelpPage.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.annotation.StringRes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.theme.Red424242

/**
 * Every size is a fixed Dp pair given per case, such as 240 by 165 for both licence sides and 322
 * by 259 for all five vehicle photos. Paired documents reuse one note, so both licence sides use
 * driver_license_note, both ID card sides use id_card_shooting_note and both registration sides
 * use practice_registration_note. annotationList defaults to null, and only five cases pass a
 * list, each with one Red424242 entry and a start/end percent pair such as 8 to 10, so readers
 * must handle null. Several photoLink values already hold percent-encoded file names.
 */
sealed class ApplyHelpEnum(
    @StringRes val titleRes: Int,
    val photoLink: String,
    val widthDp: Dp,
    val heightDp: Dp,
    @StringRes val noteRes: Int,
    val annotationList: List<AnnotationSet>? = null,
) {
    //司機駕照正面
    data object DrivingLicenseFront : ApplyHelpEnum(
        R.string.driving_license_front_upload,
        "https://files.example/driver-resource/mem_apply/driverlicense_front_example.jpeg",
        240.dp,
        165.dp,
        R.string.driver_license_note,
        listOf(
            AnnotationSet(
                startPercent = 8,
                endPercent = 10,
                color = Red424242,
            ),
        ),
    ), ChauffeurHelpPage, TaxiHelpPage

    //司機駕照反面
    data object DrivingLicenseBack : ApplyHelpEnum(
        R.string.driving_license_back_upload,
        "https://files.example/driver-resource/mem_apply/driverlicense_back_example.jpeg",
        240.dp,
        165.dp,
        R.string.driver_license_note,
        listOf(
            AnnotationSet(
                startPercent = 8,
                endPercent = 10,
                color = Red424242,
            ),
        ),
    ), ChauffeurHelpPage, TaxiHelpPage

    //良民証
    data object GoodCitizen : ApplyHelpEnum(
        R.string.good_citizen_upload,
        "https://files.example/driver-resource/mem_apply/criminal_record_example.jpeg",
        160.dp,
        226.dp,
        R.string.good_citizen_note,
        listOf(
            AnnotationSet(
                startPercent = 13,
                endPercent = 20,
                color = Red424242,
            ),
        ),
    ), ChauffeurHelpPage

    //無肇事證明書
    data object NoAccidentCertificate : ApplyHelpEnum(
        R.string.no_accident_certificate,
        "https://files.example/driver-resource/mem_apply/notrouble_certification_example.jpeg",
        240.dp,
        168.dp,
        R.string.no_accident_note,
        listOf(
            AnnotationSet(
                startPercent = 4,
                endPercent = 18,
                color = Red424242,
            ),
        ),
    ), ChauffeurHelpPage

    //中國信托網銀帳戶
    data object PassbookAccount : ApplyHelpEnum(
        R.string.china_trust_passbook_account,
        "https://files.example/driver-resource/mem_apply/ctbc_bank_book_example.jpeg",
        240.dp,
        263.dp,
        R.string.passbook_account_note,
        listOf(
            AnnotationSet(
                startPercent = 4,
                endPercent = 15,
                color = Red424242,
            ),
        ),
    ), ChauffeurHelpPage, TaxiHelpPage

    //自拍照
    data object PersonalHeadshot : ApplyHelpEnum(
        R.string.option_self_photo,
        "https://files.example/driver-resource/mem_apply/selfie_example.jpeg",
        200.dp,
        200.dp,
        R.string.shooting_example_note,
    ), ChauffeurHelpPage, TaxiHelpPage

    //身分證正面
    data object IDCardFront : ApplyHelpEnum(
        R.string.id_card_front_upload,
        "https://files.example/driver-resource/mem_apply/idcard_front_example.jpeg",
        280.dp,
        168.dp,
        R.string.id_card_shooting_note,
    ), ChauffeurHelpPage, TaxiHelpPage

    //身分證反面
    data object IDCardBack : ApplyHelpEnum(
        R.string.id_card_back_upload,
        "https://files.example/driver-resource/mem_apply/idcard_back_example.jpeg",
        280.dp,
        168.dp,
        R.string.id_card_shooting_note,
    ), ChauffeurHelpPage, TaxiHelpPage

    // 行照
    data object CarLicenseBack : ApplyHelpEnum(
        R.string.car_license_back_upload,
        "https://files.example/driver-resource/mem_apply/%E8%A1%8C%E7%85%A7.png",
        240.dp,
        166.dp,
        R.string.car_license_back_note,
    ), TaxiHelpPage

    // 執登反面
    data object PracticeRegistrationBack : ApplyHelpEnum(
        R.string.practice_registration_certificate_back_upload,
        "https://files.example/driver-resource/mem_apply/%E5%9F%B7%E7%99%BB%E5%8F%8D%E9%9D%A2.png",
        284.dp,
        352.dp,
        R.string.practice_registration_note,
    ), TaxiHelpPage

    // 執登正面
    data object PracticeRegistrationFront : ApplyHelpEnum(
        R.string.practice_registration_certificate_front_upload,
        "https://files.example/driver-resource/mem_apply/%E5%9F%B7%E7%99%BB%E6%AD%A3%E9%9D%A2.png",
        284.dp,
        352.dp,
        R.string.practice_registration_note,
    ), TaxiHelpPage

    // 第三責任險
    data object ThirdPartyLiabilityInsurance : ApplyHelpEnum(
        R.string.third_party_liability_insurance,
        "https://files.example/driver-resource/mem_apply/%E7%AC%AC%E4%B8%89%E8%B2%AC%E4%BB%BB%E9%9A%AA.png",
        212.dp,
        305.dp,
        R.string.third_party_liability_insurance_note,
    ), TaxiHelpPage

    //車輛左側
    data object VehicleLeftPhoto : ApplyHelpEnum(
        R.string.vehicle_left_side,
        "https://files.example/driver-resource/mem_apply/%E8%BB%8A%E8%BC%9B%E5%B7%A6%E5%81%B4.png",
        322.dp,
        259.dp,
        R.string.vehicle_left_right_note,
    ), TaxiHelpPage

    //車輛右側
    data object VehicleRightPhoto : ApplyHelpEnum(
        R.string.vehicle_right_side,
        "https://files.example/driver-resource/mem_apply/%E8%BB%8A%E8%BC%9B%E5%8F%B3%E5%81%B4.png",
        322.dp,
        259.dp,
        R.string.vehicle_left_right_note,
    ), TaxiHelpPage

    //車輛正面
    data object VehicleFrontPhoto : ApplyHelpEnum(
        R.string.vehicle_front_photo,
        "https://files.example/driver-resource/mem_apply/%E8%BB%8A%E8%BC%9B%E6%AD%A3%E9%9D%A2.png",
        322.dp,
        259.dp,
        R.string.vehicle_front_note,
    ), TaxiHelpPage

    //車輛背面
    data object VehicleRearPhoto : ApplyHelpEnum(
        R.string.vehicle_rear_photo,
        "https://files.example/driver-resource/mem_apply/%E8%BB%8A%E8%BC%9B%E8%83%8C%E9%9D%A2.png",
        322.dp,
        259.dp,
        R.string.vehicle_rear_note,
    ), TaxiHelpPage

    //車輛內裝
    data object VehicleInteriorPhoto : ApplyHelpEnum(
        R.string.vehicle_interior_photo,
        "https://files.example/driver-resource/mem_apply/%E8%BB%8A%E8%BC%9B%E5%85%A7%E8%A3%9D.png",
        322.dp,
        259.dp,
        R.string.vehicle_interior_note,
    ), TaxiHelpPage
}
