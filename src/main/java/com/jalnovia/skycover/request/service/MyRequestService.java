package com.jalnovia.skycover.request.service;

import com.foxykeep.datadroid.service.RequestService;

import unnamed.*;

/**
 * The app's RequestService: the Operation for each request type that unnamed.RequestFactory builds.
 * Cases marked "core" have an Operation that needs AppUtils (the app's core).
 */
public class MyRequestService extends RequestService {

    @Override
    public Operation getOperationForType(int requestType) {
        switch (requestType) {
        case 5: return new RepairModifyOperation(); // core
        case 6: return new FileUploadOperation();
        case 7: return new PatrolCommitOperation(); // core
        case 21: return new UserDataModifyOperation(); // core
        case 22: return new UserInfoOperation();
        case 25: return new FeedbackOperation(); // core
        case 27: return new ObtainPushTagOperation(); // core
        case 61: return new UploadSinglePicOperation();
        case 625: return new JsonRequestOperation();
        case 1002: return new MultipartUploadOperation();
        case 1003: return new GsonResultParser();
        case 1004: return new ShopDetailJsonOperation();
        case 1005: return new JsonDataOperation();
        case 1006: return new JsonDataOperation();
        case 1007: return new DataModelParser();
        case 1008: return new JsonDataOperation();
        case 1009: return new MultipartUploadOperation();
        case 1010: return new PictureListParser();
        case 1011: return new JsonDataOperation();
        case 1012: return new MultipartUploadOperation();
        case 1013: return new CompanyInfosParser();
        case 1014: return new JsonDataOperation();
        case 1021: return new StringResultParser();
        case 1022: return new MultipartUploadOperation();
        case 1023: return new DetailListBundleParser();
        case 1024: return new StringResultParser();
        case 1025: return new JsonDataOperation();
        case 1041: return new GsonResultParser();
        case 1042: return new DetailListBundleParser();
        case 1051: return new TuangouCollectOperation();
        case 1052: return new CouponsCollectOperation();
        case 1053: return new XqyzCollectOperation();
        case 2009: return new ShoppingUpdateOperation();
        case 2016: return new IdentityApplyOperation(); // core
        case 2027: return new GoodsCollectionListOperation(); // core
        case 2056: return new GiftListOperation(); // core
        case 2057: return new ExchangeListOperation(); // core
        case 2058: return new IntegralAuctionDetailOperation(); // core
        case 2059: return new IntegralAuctionSubmitOperation(); // core
        case 2060: return new CommentSubmitOperation(); // core
        case 2061: return new CommentListOperation(); // core
        case 2062: return new AuctionOrderOperation(); // core
        case 2064: return new AiPaySignOperation();
        case 2065: return new SelectionListOperation();
        case 2066: return new CollectSelectionOperation();
        case 2067: return new RawJsonPostOperation();
        case 2068: return new GetSelectionDataOperation();
        case 2069: return new WxPayOperation();
        case 2070: return new BatchBuildingListOperation(); // core
        case 2071: return new UnitInfoOperation(); // core
        case 2072: return new RoomListOperation(); // core
        case 2073: return new ProblemListOperation(); // core
        case 2074: return new EditRoomProblemOperation(); // core
        case 2075: return new ProblemDetailOperation(); // core
        case 2076: return new EditProblemStateOperation(); // core
        case 2077: return new HouseInspectionCacheOperation(); // core
        case 3005: return new GoodsOrderDetailOperation(); // core
        case 3100: return new AppointmentListOperation(); // core
        case 3101: return new AppointmentTempletsOperation(); // core
        case 4001: return new JsonRequestOperation();
        case 4002: return new CancelGoodsOrderOperation(); // core
        case 4003: return new HomePollingFigureOperation(); // core
        case 4004: return new PreferentialCollectionOperation(); // core
        case 4005: return new CommonProblemOperation(); // core
        case 4006: return new ConsultingGetOperation(); // core
        case 4007: return new AddressListOperation(); // core
        case 4008: return new UpdateAddressOperation(); // core
        case 4009: return new LoginOperation3();
        case 4010: return new BoutiqueListOperation(); // core
        case 4011: return new ShoppingListOperation();
        case 4012: return new AddGoodsCollectionOperation(); // core
        case 4013: return new RoomQueryOperation(); // core
        case 4014: return new GoodsDetailOperation(); // core
        case 4015: return new GroupBuyingListOperation();
        case 4016: return new ObtainApproveInfoOperation(); // core
        case 4017: return new ValidatorPayTypeOperation(); // core
        case 4018: return new HomeOperation();
        case 4019: return new LifeInfoOperation(); // core
        case 4020: return new MeterReadTaskItemOperation(); // core
        case 4021: return new MeterReadTaskOperation(); // core
        case 4022: return new OrderDetailOperation(); // core
        case 4023: return new OrderListOperation(); // core
        case 4024: return new PatrolDetailOperation(); // core
        case 4025: return new PatrolListOperation(); // core
        case 4026: return new PreferentialListOperation(); // core
        case 4027: return new OrderUpdateOperation(); // core
        case 4028: return new ModifyBookOrderOperation(); // core
        case 4029: return new SaveMoneyListOperation();
        case 4030: return new SaveMoneySortOperation(); // core
        case 4031: return new ShoppingCheckOperation();
        case 4032: return new GetUserScoreOperation(); // core
        case 4033: return new AreacodeListOperation(); // core
        case 4034: return new ComplaintListOperation(); // core
        case 4035: return new ComplaintSubmitOperation(); // core
        case 4036: return new ComplaintTypeOperation(); // core
        case 4037: return new PreferentialDetailOperation(); // core
        case 4038: return new GroupBuyingCollectOperation(); // core
        case 4039: return new GroupBuyingDetailOperation(); // core
        case 4040: return new GroupBuyingSortOperation(); // core
        case 4041: return new LoginOperation2(); // core
        case 4042: return new MeterReadCommitOperation(); // core
        case 4043: return new MeterReadItemDetailOperation(); // core
        case 4044: return new MeterReadUnitOperation(); // core
        case 4045: return new GoodsOrdersListOperation(); // core
        case 4046: return new MessageListOperation(); // core
        case 4047: return new QueryCommunitiesByCoordinateOperation(); // core
        case 4048: return new QueryCommunitiesByNameOperation(); // core
        case 4049: return new RepairTypeOperation(); // core
        case 4050: return new GetRolesOperation(); // core
        case 4051: return new UpdateOwnerPushTagOperation(); // core
        case 4052: return new SecurityListOperation(); // core
        case 4053: return new ShopInfoOperation(); // core
        case 4054: return new PayPalFeeOperation(); // core
        case 4055: return new OrderPayFeeOperation();
        case 4056: return new SubmitOrderOperation2();
        case 4057: return new QueryBillOperation(); // core
        case 4058: return new QueryFeeOperation(); // core
        case 4059: return new RegisterOperation(); // core
        case 4060: return new EditPasswordOperation(); // core
        case 4061: return new ConsultingSubmitOperation(); // core
        case 4062: return new IdentifySmsOperation(); // core
        case 4063: return new ObtainStrategyOperation(); // core
        case 4064: return new AdvertisementPageOperation(); // core
        case 65317: return new GoodsSubDataOperation();
        case 65318: return new GoodsClassifyOperation();
        case 65319: return new ShoppingCountOperation();
        case 65320: return new JsonRequestOperation();
        case 65321: return new SubmitOrderOperation();
        case 65329: return new CellDynamicDataOperation();
        case 65331: return new ObtainCouponNumberOperation();
        case 65332: return new QueryCouponListOperation();
        case 65333: return new ActiveCouponOperation();
        case 65334: return new CanUseCouponListOperation(); // core
        case 65335: return new InnerAnnouncementOperation(); // core
        case 65336: return new RentListOperation(); // core
        case 65337: return new RentInfoDetailOperation(); // core
        case 65344: return new RentLookDetailOperation(); // core
        case 65345: return new RentContractDetailOperation(); // core
        case 65346: return new GetDelegationApplyOperation(); // core
        case 65347: return new FileUploadOperation();
        case 65348: return new CommitDelegationOperation();
        case 65349: return new AwardListOperation(); // core
        case 65350: return new QueryIntegralDetailOperation(); // core
        case 65351: return new QueryExchangeDetailOperation(); // core
        case 65352: return new IntegralExchangeCheckOperation(); // core
        case 65353: return new SubmitIntegralExchangeOperation(); // core
        case 65376: return new UpdateKeysListOperation(); // core
        case 65378: return new ObtainMainConfigOperation(); // core
        case 65379: return new OpenDoorRecordOperation(); // core
        case 65394: return new TelephoneNumOperation(); // core
        default:
            return null;
        }
    }
}
