/*
 * Supplies every Chinese label of the Strings catalog as fixed values, plus functions that put
 * numbers, names and times into sentences or turn code strings such as roles, kinds, statuses,
 * reasons and error codes into readable text. Each lookup is a when over known codes with its own
 * fallback: some return the code itself, some a default sentence, some an empty string or null, so
 * unknown codes look different from member to member. Several members feed others: the private
 * answer lists back the portrait summaries, messageKind backs notificationText, helperName backs
 * helperFolded, and error reuses the bad* texts. The object holds no mutable state.
 */
package ru.meltario.match.i18n

/**
 * The Chinese catalog (AppLanguage.ZH). Members follow the order of [Strings].
 */
object ZhStrings : Strings {

    /**
     * Minutes quoted in the staff_locked error text; being private, it is read only by that
     * message, so changing it changes the wording and nothing else in this object.
     */
    private val LOCK_MINUTES = 15

    /** Four entries in the same order as the answers to the first question. */
    private val expectedHours = listOf("每周 1–3 小时", "每周 4–7 小时", "每周 8–12 小时", "每周超过 12 小时")

    /**
     * Expected-level phrases read by portraitExpects through the level index; they follow the four
     * answers of the third supervisor question, from no experience to near independence, so the
     * order must stay in step with that question's answers.
     */
    private val expectedLevels = listOf("无需经验", "有基础", "扎实的技能", "接近独立工作")

    /** Four entries in the same order as the answers to the question about meetings. */
    private val meetingsOften = listOf("每月一次或更少", "每两周一次", "每周一次", "每周数次")

    /**
     * Reply-speed phrases read by portraitContact through the reply index; they follow the four
     * answers of the fourth questionnaire item (a day, two or three days, a week, when free), so
     * reordering either list mismatches the portrait line.
     */
    private val replies = listOf("一天内回复", "两三天内回复", "一周内回复", "有空时回复")

    /**
     * Tab names are also quoted inside other sentences, for example 喜欢 in noMoreCardsText and 发现
     * in outgoingHint, so renaming a tab means editing those texts as well.
     */
    override val tabDiscover = "发现"
    override val tabLikes = "喜欢"
    override val tabMatches = "配对"
    override val tabJobs = "职位"
    override val tabEvents = "活动"
    override val tabProfile = "资料"
    override val tabAdmin = "管理"
    override val tabModeration = "审核"
    override val tabChats = "聊天"
    override val settings = "设置"
    override val offlineDemo = "离线演示"
    override val forEveryone = "面向中学生、大学生、科研导师和企业"
    override val back = "返回"
    override val close = "关闭"
    override val cancel = "取消"
    override val save = "保存"
    override val retry = "重试"
    override val refresh = "刷新"
    override val loadFailed = "加载失败"
    override val listLoadError = "列表加载失败"
    override val send = "发送"
    override val remove = "移除"
    override val add = "添加"
    override val choose = "选择"
    override val menu = "菜单"
    override val clear = "清除"
    override val roleStudent = "学生"
    override val roleSupervisor = "科研导师"
    override val roleCompany = "企业"
    override val roleAdmin = "管理员"
    override val roleModerator = "审核员"
    override val sharedInterest = "共同兴趣"
    /**
     * The count goes straight into the text: sharedInterests(3) reads 共同兴趣：3, with no separate
     * wording for zero or one.
     */
    override fun sharedInterests(n: Int) = "共同兴趣：$n"
    override val readinessTitle = "准备程度"
    override val readinessHours = "时间"
    override val readinessMeetings = "见面"
    override val readinessMood = "投入"
    /**
     * hoursPerWeek(6) gives 每周 6 小时; hoursShort further down is the compact table form of the same
     * number.
     */
    override fun hoursPerWeek(n: Int) = "每周 $n 小时"
    /**
     * Four meeting-frequency labels from monthly to several times a week, the same ladder as the
     * second questionnaire item, but the first step is worded without 或更少.
     */
    override val meetings = listOf("每月一次", "每两周一次", "每周一次", "每周数次")

    /**
     * Five commitment steps, from just looking to real research; unlike the four-entry lists
     * above, this ladder has five entries.
     */
    override val levels = listOf(
        "随便看看", "想试一试", "准备写课程论文",
        "准备做正式项目", "想真正做科研",
    )

    /**
     * The month arrives zero-based and is shifted by one before printing: shortDate(5, 0) gives
     * 1月5日 and shortDate(31, 11) gives 12月31日.
     */
    override fun shortDate(day: Int, month: Int) = "${month + 1}月${day}日"
    override val itsAMatch = "配对成功！"

    /**
     * The space after the name separates a Latin name from the Chinese that follows; a Chinese
     * name gets the same space.
     */
    override fun matchText(name: String) =
        "你和$name 互相感兴趣。先打个招呼吧！"

    override val writeFirst = "发消息"
    override val later = "稍后"
    override val like = "感兴趣"
    override val pass = "跳过"
    /**
     * The stamps use the same words as the like and pass buttons but are separate members, so the
     * stamp wording can change without touching the buttons.
     */
    override val likeStamp = "感兴趣"
    override val passStamp = "跳过"
    override val heroTitle = "找到科研导师——或为实验室找到学生"
    /**
     * Same headline as heroTitle with an explicit \n after the dash, so the narrow layout breaks
     * the line at a fixed place.
     */
    override val heroTitlePhone = "找到科研导师——\n或为实验室找到学生"
    override val featureCardsTitle = "导师、大学生和中学生的资料"
    override val featureCardsText = "共同科研兴趣越多，排得越靠前"
    override val featureMatchTitle = "兴趣相互时即配对"
    override val featureMatchText = "点“感兴趣”，在“喜欢”页查看回应"
    override val featureChatTitle = "配对后立即聊天"
    override val featureChatText = "讨论项目、课程论文或毕业论文选题，或在实验室工作"

    /**
     * Built from two literals joined with +; the phone variant below is shorter and places a \n
     * before the sentence about email.
     */
    override val audienceNote =
        "面向各地的中学生、大学生和科研导师，以及提供职位的企业。" +
            "你的资料与邮箱绑定。"

    override val audienceNotePhone =
        "面向学生、导师和企业。\n你的资料与邮箱绑定。"

    override val welcome = "欢迎"
    override val welcomeText = "用邮箱创建资料，或登录已有资料。"
    override val createProfile = "创建资料"
    override val haveAccount = "我已有账号"
    override val language = "语言"
    override val testMode = "测试模式"

    override val offlineDemoText =
        "服务器内置于应用中，所有数据都留在本设备上。" +
            "演示资料会自动回应“感兴趣”和消息。"

    /**
     * The shared code is shown as passed in: testAccountsText("123456") ends with 验证码 123456。
     */
    override fun testAccountsText(code: String) =
        "现成账号：点一下即可登录。其他任何邮箱都可用验证码 $code。"

    override val testStudent = "学生"
    override val testSupervisor = "导师"
    override val testCompany = "企业"

    override val serverUnavailable =
        "无法连接服务器，或服务器不在测试模式。你可以不连服务器试用本应用。"

    override val connectToServer = "连接服务器"
    override val resetDemo = "重置演示数据"
    override val tryOffline = "不连服务器试用"
    override val resetDemoTitle = "重置演示？"

    override val resetDemoText =
        "演示中创建的资料、配对和聊天将被删除，演示资料将重新开始。"

    override val reset = "重置"
    /**
     * The address is printed verbatim after a full-width colon.
     */
    override fun serverLabel(address: String) = "服务器：$address"
    override val builtInServer = "内置，离线"
    override val editServer = "更改服务器地址"
    override val serverAddress = "服务器地址"

    /**
     * Describes where the user can find the address; it refers to a 同一网络 line, so that wording has
     * to stay in step with what the server window prints.
     */
    override val serverAddressHelp =
        "运行测试服务器的电脑的 IP 地址。服务器窗口会显示它" +
            "（若服务器在控制台运行，则看“同一网络”那一行）。"

    override val address = "地址"
    override val serverAddressExample = "输入地址，例如 192.168.1.23:8080"
    override val defaultServerAddress = "使用默认地址"
    override val saveAnyway = "仍然保存"

    /**
     * The status number is printed as is: serverAnsweredError(404) mentions 错误 404.
     */
    override fun serverAnsweredError(status: Int) =
        "该地址的服务器返回了错误 $status。"

    override val serverUnreachable =
        "该地址没有响应。请检查服务器是否运行、端口是否开放，" +
            "以及两台设备是否在同一网络。"

    override val signInTitle = "登录"
    override val welcomeBack = "欢迎回来！"
    override val signInText = "输入资料绑定的邮箱。"
    override val signIn = "登录"
    override val emailAddress = "邮箱"
    override val getCode = "获取验证码"
    /**
     * The six-digit length is stated only in this wording; nothing in this object checks the code.
     */
    override fun codeSent(email: String) = "我们已向 $email 发送了 6 位验证码"
    override val changeEmail = "更换邮箱"
    /**
     * The caller supplies the remaining seconds: resendIn(42) reads 42 秒后可重发.
     */
    override fun resendIn(seconds: Int) = "$seconds 秒后可重发"
    override val resend = "重新发送"
    override fun testCodeHint(code: String) = "测试模式：验证码 $code 有效"
    override val newProfile = "新资料"
    override val whoAreYou = "你是谁？"
    override val roleHint = "这决定你会看到谁的资料。身份以后不能更改。"
    override val roleStudentOption = "中学生或大学生"
    override val studentOptionText = "为项目、课程论文、毕业论文或科研寻找导师"
    override val supervisorOptionText = "为我的课题或实验室寻找大学生和中学生"
    override val tellAboutYourself = "介绍一下你自己"

    override val profileStepSupervisor =
        "大学生和中学生会看到你的资料，并可回应你的研究方向。"

    override val profileStepStudent =
        "导师会看到你的资料。兴趣和准备程度越准确，配对越合适。"

    override val companyOptionText = "为学生发布职位、实习和实践岗位"
    override val tellAboutCompany = "介绍一下你的企业"

    override val profileStepCompany =
        "学生会在你的职位旁看到这些信息。方向有助于把职位推给感兴趣的人。"

    override val next = "下一步"
    override val bindEmail = "添加邮箱"

    override val emailStepText =
        "登录验证码会发到这个邮箱。任何邮箱都可以：个人、学校或大学的。" +
            "其他用户看不到它。"

    override val fixProfile = "修改资料"
    override val existingProfileOpened = "该邮箱已有资料，已为你打开。"
    override val photoNotUploaded = "资料已创建，但照片未能上传。请在资料中重试。"
    override val needName = "请输入姓和名。"
    override val needSchool = "请填写你的学校或单位。"
    override val needPosition = "请填写你的职位。"
    override val needCourse = "请填写年级或学年。"
    override val needInterest = "请至少添加一个科研兴趣。"

    /**
     * The 2–40 character bounds appear only in this wording and in the invalid_interest error
     * text; the tag is quoted so the user sees which entry was rejected.
     */
    override fun interestNotAdded(tag: String) =
        "兴趣“$tag”未添加：需要 2 到 40 个字符。"

    /**
     * The limit of ten is fixed in this sentence and in interestsTitle's /10, so a new limit means
     * editing both texts.
     */
    override fun interestsFull(tag: String) =
        "已有 10 个兴趣：删除一个才能添加“$tag”。"

    /**
     * States 10–99, the same range as the invalid_age error text.
     */
    override val needAge = "请输入年龄：10 到 99。"
    override val needExpeditions = "请说明你能否参加考察。"
    override val lastName = "姓"
    override val firstName = "名"
    override val middleName = "父称"
    override val middleNameHint = "如果有的话"
    override val age = "年龄"
    override val ageOptional = "年龄（可选）"
    /**
     * years(17) gives 17 岁.
     */
    override fun years(n: Int) = "$n 岁"
    override val headlineSupervisor = "职位、学位"
    override val headlineStudent = "年级或学年、专业"
    override val headlineSupervisorExample = "副教授，博士"
    override val headlineStudentExample = "高一，数学和物理——或大三，生物学"
    /**
     * n is the current count and 10 the fixed limit: interestsTitle(4) gives 科研兴趣（4/10）.
     */
    override fun interestsTitle(n: Int) = "科研兴趣（$n/10）"
    override val bioSupervisor = "给学生的课题、你的实验室研究什么"
    override val bioStudent = "关于你：经历、项目、你在找的课题"
    override val acceptingStudents = "招收学生"
    override val acceptingStudentsHint = "关闭时，学生看不到你的资料"
    override val readinessFormTitle = "与导师合作的准备程度"
    override val readinessFormHint = "导师会在你的资料中看到这些。"
    override val sliderHours = "能投入的时间"
    override val sliderMeetings = "能多久见一次面"
    override val sliderLevel = "愿意投入的程度"
    override val profilePhoto = "资料照片"
    override val choosePhoto = "选择照片"
    override val removePhoto = "移除照片"
    override val photoHint = "照片或动图 GIF，不超过 5 MB"

    /**
     * The number of seconds cut from a video is passed in, e.g. photoHintVideo(3) speaks of the
     * first 3 seconds.
     */
    override fun photoHintVideo(seconds: Int) =
        "照片、GIF 或视频：视频的前 $seconds 秒会变成动图"

    override val makingAnimation = "正在把视频转成动图…"

    /**
     * Whole megabytes are printed: fileTooLarge(5) reads 文件超过 5 MB.
     */
    override fun fileTooLarge(mb: Int) =
        "文件超过 $mb MB。如果是视频，请选短一些的。"

    override val schoolStudent = "就读学校"
    override val schoolSupervisor = "工作单位"
    override val schoolStudentExample = "中学、学院或大学"
    override val schoolSupervisorExample = "大学、研究所、实验室或学校"
    override val addInterest = "添加兴趣"
    override val interestExample = "例如：机器学习"
    override val expeditionsQuestion = "有机会参加考察吗？"

    override val expeditionsHintStudent =
        "考察是为科研收集材料的外出：去海上、森林、" +
            "山里，有时持续数周。"

    override val expeditionsHintSupervisor =
        "考察是为科研材料外出：去海上、森林、" +
            "山里。请说明你能否带上大学生或中学生。"

    /**
     * Expects the stored values yes and maybe; any other value, an empty string included, falls to
     * 不能. maybe splits by role: 有时 for a supervisor, 还不确定 for a student.
     */
    override fun expeditionsAnswer(value: String, supervisor: Boolean) = when (value) {
        "yes" -> "能"
        "maybe" -> if (supervisor) "有时" else "还不确定"
        else -> "不能"
    }

    /**
     * Card wording with the same three-way split: for a supervisor each phrase is about taking
     * students along, for a student about going in person, and any unknown value reads as the
     * negative sentence.
     */
    override fun expeditionsOnCard(value: String, supervisor: Boolean) = when (value) {
        "yes" -> if (supervisor) "带学生参加考察" else "能参加考察"
        "maybe" -> if (supervisor) "有时带学生参加考察" else "还不确定能否参加考察"
        else -> if (supervisor) "不带学生参加考察" else "不能参加考察"
    }

    override val languagesTitle = "语言"
    override val languagesQuestion = "你会说哪些语言？"

    override val languagesHint =
        "勾选你能用来讨论工作的语言。有共同语言的人在搜索中彼此排得更靠前。"

    override val moreLanguages = "更多语言"
    override val fewerLanguages = "收起"

    /**
     * Twenty two-letter language codes get a Chinese name; any other code is returned unchanged,
     * so languageName("sv") shows sv. Here it means Italian, unlike the same letters in fieldName.
     */
    override fun languageName(code: String): String = when (code) {
        "ru" -> "俄语"
        "en" -> "英语"
        "de" -> "德语"
        "fr" -> "法语"
        "es" -> "西班牙语"
        "it" -> "意大利语"
        "pt" -> "葡萄牙语"
        "zh" -> "中文"
        "ja" -> "日语"
        "ko" -> "韩语"
        "ar" -> "阿拉伯语"
        "hi" -> "印地语"
        "tr" -> "土耳其语"
        "uk" -> "乌克兰语"
        "be" -> "白俄罗斯语"
        "kk" -> "哈萨克语"
        "uz" -> "乌兹别克语"
        "mn" -> "蒙古语"
        "vi" -> "越南语"
        "la" -> "拉丁语"
        else -> code
    }

    override val profileSaved = "资料已保存"
    override val photoUpdated = "照片已更新"
    override val photoRemoved = "照片已移除"
    override val profileLoadFailed = "资料加载失败"
    override val myProfile = "我的资料"
    override val logout = "退出登录"

    override val offlineServerNote =
        "离线演示：所有数据都留在本设备上。退出登录后可在首屏连接服务器。"

    /**
     * The address is inserted as given; the sentence points to the start screen as the place to
     * change it after signing out.
     */
    override fun testServerNote(address: String) =
        "测试服务器：$address。退出登录后可在首屏更改。"

    /**
     * restored(3) reads 已找回 3 份资料.
     */
    override fun restored(n: Int) = "已找回 $n 份资料"
    override val nothingToRestore = "没有跳过的资料。新的稍后会出现"
    override val fillProfileFirst = "请先填写资料"
    override val fillProfileText = "分享你的科研兴趣后，即可查看他人的资料。"
    override val fillProfile = "填写资料"
    override val noMoreCards = "没有更多资料了"

    override val noMoreCardsText =
        "你可以重新浏览跳过的资料。感兴趣的都在“喜欢”页。"

    override val showAllAgain = "重新显示全部"
    override val discoverView = "浏览方式"
    override val viewList = "列表"
    /**
     * viewListNote describes a table of students and viewListNoteStudent a table of supervisors;
     * the columns each one lists should match the sort options that follow.
     */
    override val viewListNote = "学生信息表：年龄、时间、见面、投入、考察、共同兴趣。可以排序。"
    override val viewCards = "卡片"
    override val viewCardsNote = "一次一份资料，滑动作答"
    override val viewListNoteStudent = "导师表：单位、共同兴趣、契合度、要求、考察。可以排序。"
    override val viewCardsNoteStudent = "一次一位导师，滑动作答"
    override val showAsList = "以列表显示"
    override val showAsCards = "以卡片显示"
    override val schoolColumn = "就读于"
    override val sharedColumn = "共同兴趣"
    override val expeditionsColumn = "考察"
    /**
     * studentsCount(12) reads 学生：12; hoursShort(6) gives the compact cell text 6 小时/周.
     */
    override fun studentsCount(n: Int) = "学生：$n"
    override fun hoursShort(n: Int) = "$n 小时/周"
    override val sortTitle = "排序"
    override val sortShared = "按共同兴趣"
    override val sortName = "按姓氏"
    override val sortHours = "按时间"
    override val sortMeetings = "按见面频率"
    override val sortLevel = "按投入程度"
    override val sortExpeditions = "按考察"
    override val sortAge = "按年龄"
    override val openProfile = "打开资料"
    override val workplaceColumn = "工作单位"
    override val fitColumn = "契合度"
    override fun supervisorsCount(n: Int) = "导师：$n"
    override val sortFit = "按契合度"
    override val sortDemands = "按要求"
    override val sortMatch = "最佳匹配"
    override val questionnaire = "问卷"

    override val questionnaireIntro =
        "几个问题：你对学生的期望、你的工作方式，以及一些" +
            "科研伦理问题。你的回答会形成指导风格，学生会在你的资料中看到，" +
            "搜索也会把适合的人排在前面。大约需要三分钟。"

    /**
     * Ten items; each inner list holds the question at position 0 followed by four answers at
     * positions 1 to 4. Items one to four line up with expectedHours, meetingsOften,
     * expectedLevels and replies; in items six to ten the last answer describes the harshest
     * conduct toward the student.
     */
    override val questions = listOf(
        listOf("学生每周应在与你的合作上花多少小时？",
            "1–3 小时", "4–7 小时", "8–12 小时", "超过 12 小时"),
        listOf("你愿意多久和学生见一次面？",
            "每月一次或更少", "每两周一次", "每周一次", "每周数次"),
        listOf("你期望学生有怎样的基础？",
            "我愿意从零教起", "有基础就够", "需要扎实的技能", "期望几乎能独立做研究"),
        listOf("你通常多快回复学生的消息？",
            "一天之内", "两三天内", "一周之内", "有空的时候"),
        listOf("课题怎么选？",
            "我给现成的课题", "我提供几个供选择", "我们一起选", "学生自带课题"),
        listOf("学生卡住了，不知道下一步怎么做。你会怎么办？",
            "和他一起解决问题", "指出方向和参考文献", "问他试过什么，帮他找出错误", "不管：应该自己想办法，帮忙不是我的事"),
        listOf("学生病了，会错过你定的期限。你会怎么做？",
            "推迟期限", "商定新期限和可简化的部分", "推迟，但请他别再拖", "把他从项目中撤下"),
        listOf("学生的成果写进了论文。怎样署名？",
            "作为合著者，若主要贡献是他的则为第一作者", "作为合著者", "在致谢中", "不署名：在我指导下做的工作就是我的工作"),
        listOf("可以让学生做与其工作无关的事吗，比如你的私事或行政杂务？",
            "不可以", "只做对他自己工作有帮助的实验室任务", "如果学生不介意", "可以，这是培养的一部分"),
        listOf("学生决定换导师。你会怎么反应？",
            "支持并帮他过渡", "讨论原因，但由他决定", "劝他留下", "在他完成我的工作前不放人"),
    )

    /**
     * answeredCount(7, 10) reads 已答：7 / 10.
     */
    override fun answeredCount(n: Int, total: Int) = "已答：$n / $total"
    override val answerAll = "请回答所有问题"
    override val submitAnswers = "提交答案"
    /**
     * Tells the user that new answers replace the old ones and that the style and search order
     * change at once.
     */
    override val retakeNote = "新答案会替换旧答案：你的风格和搜索排序会立即更新。"
    override val takeQuestionnaire = "填写问卷"
    override val questionnaireNeededTitle = "先做一份简短问卷"

    override val questionnaireNeededText =
        "完成一份关于你如何与学生合作的简短问卷后，即可查看学生资料。" +
            "之后学生也会看到你的资料和你的指导风格。"

    override val retakeQuestionnaire = "重新填写问卷"
    override val questionnaireSaved = "答案已保存"
    override val portraitTitle = "指导风格"

    /**
     * Four known style codes; an unknown type is shown as the raw code, while portraitText returns
     * an empty string for it, so a new type shows its code as the title and no description.
     */
    override fun portraitName(type: String) = when (type) {
        "teacher" -> "老师"
        "partner" -> "伙伴"
        "navigator" -> "领航者"
        "manager" -> "项目负责人"
        else -> type
    }

    override fun portraitText(type: String) = when (type) {
        "teacher" -> "一步步带领：布置任务，经常见面，遇到困难时帮忙。"
        "partner" -> "经常联系，也给学生自由：一起寻找课题和方法。"
        "navigator" -> "指明方向，期望独立：见面少，自由多。"
        "manager" -> "布置任务和期限并要求按时完成；见面讲求实效。"
        else -> ""
    }

    override val involvement = "参与度"
    override val autonomy = "学生的自由度"
    override val demands = "要求"

    /**
     * Reads one entry from each of expectedHours and expectedLevels through at and joins them with
     * a full-width comma after 期望：.
     */
    override fun portraitExpects(hours: Int, level: Int) =
        "期望：${expectedHours.at(hours)}，${expectedLevels.at(level)}"

    /**
     * Same pattern for contact: one entry from meetingsOften and one from replies, joined by a
     * middle dot after 见面：.
     */
    override fun portraitContact(meetings: Int, reply: Int) =
        "见面：${meetingsOften.at(meetings)} · ${replies.at(reply)}"

    override val studentQuestionnaireIntro =
        "几个关于你如何对待批评、期限和工作量的问题。导师会知道" +
            "和你合作时该多温和，你也会看到和哪些导师合作会比较" +
            "舒服。没有标准答案：照实回答即可。"

    /**
     * Eight items in the same layout as questions: question first, then four answers; within each
     * item the answers run from the most sensitive or most guided reaction to the most robust or
     * most self-directed one.
     */
    override val studentQuestions = listOf(
        listOf("导师当众严厉批评了你的工作。你会怎样？",
            "我会非常难过，很久都无法工作", "我会难过，但一两天后继续", "不愉快，但我会弄清要改什么", "平静：批评是工作的一部分"),
        listOf("离期限还有三天，工作还剩一周的量。你会怎样？",
            "慌了，一拖再拖", "紧张，但尽力去做", "做个计划，问问哪些能简化", "打起精神：我赶工时效率最高"),
        listOf("导师要求每两天汇报一次进度。对你来说这…",
            "很难受：感觉不被信任", "有点烦，但会习惯", "没问题", "很方便：能让我保持节奏"),
        listOf("你卡在一个任务上。你会怎么做？",
            "马上给导师写信", "想一两天，再去问", "自己解决，实在不行才问", "自己解决：我不喜欢求助"),
        listOf("哪种工作节奏适合你？",
            "平稳，没有紧迫期限", "稳定，期限提前商定", "忙碌，期限频繁", "紧张：任务越多越好"),
        listOf("导师经常催你，一有错误就立刻指出。你觉得怎样？",
            "很难：压力下一切都会崩溃", "能忍受，但会很累", "可以，只要说明哪里不对", "很好：这样我成长更快"),
        listOf("你需要怎样的反馈？",
            "频繁而温和，做好了要表扬", "定期而友善", "直接而切中要点", "严格而坦率，不必委婉"),
        listOf("你希望怎样接收任务？",
            "详细的分步计划", "大致方向和期限", "一个目标，方法由我选", "课题和计划我自己提出"),
    )

    override val studentQuestionnaireNeededTitle = "你是怎样工作的？"

    override val studentQuestionnaireNeededText =
        "一份简短问卷能让导师知道和你合作时该多温和，也让" +
            "你看到和哪些导师合作会比较舒服。"

    override val studentPortraitTitle = "工作风格"

    /**
     * Four student type codes; an unknown type shows as the raw code, and studentTypeText gives an
     * empty string for it.
     */
    override fun studentTypeName(type: String) = when (type) {
        "unhurried" -> "从容型"
        "independent" -> "独立型"
        "hardy" -> "坚韧型"
        "sensitive" -> "敏感型"
        else -> type
    }

    override fun studentTypeText(type: String) = when (type) {
        "unhurried" -> "按自己的节奏工作，不太能承受压力；需要给予自由的沉稳导师。"
        "independent" -> "压力下保持冷静，按自己的节奏工作；不需要紧盯。"
        "hardy" -> "能承受压力和严格期限，重视频繁的反馈。"
        "sensitive" -> "和温和的导师合作最好：支持比紧迫的期限更重要。"
        else -> ""
    }

    override val resilience = "抗压能力"
    override val supportNeed = "需要支持"
    override val selfReliance = "独立性"

    /**
     * Buckets a score: 2 or below is weak, exactly 3 is medium, 4 or more is strong. Values
     * outside any scale still land somewhere, so 0 reads as weak and 7 as strong.
     */
    override fun resilienceLevel(value: Int) = when {
        value <= 2 -> "较弱：难以承受压力"
        value == 3 -> "抗压能力一般"
        else -> "较强：能平静面对压力"
    }

    override val fitTitle = "契合度"

    /**
     * Only good and stretch have their own text; every other level, an unknown one included, shows
     * the hard-fit sentence.
     */
    override fun fitForStudent(level: String) = when (level) {
        "good" -> "很合适：节奏和风格都适合你"
        "stretch" -> "你需要适应一下"
        else -> "可能会吃力：这位导师要求很高"
    }

    /**
     * Supervisor-side wording of the same three levels, with the same fallback to the hard case.
     */
    override fun fitForSupervisor(level: String) = when (level) {
        "good" -> "你的风格适合这位学生"
        "stretch" -> "学生需要适应一下"
        else -> "学生可能会吃力：你的节奏对他来说太紧"
    }

    /**
     * support, guidance, freedom and pace each name a mismatch; any other note falls to the ethics
     * sentence, so a new note code would reach the student as an ethics warning.
     */
    override fun fitNoteForStudent(note: String) = when (note) {
        "support" -> "你需要支持，而对方很少联系"
        "guidance" -> "你需要明确指示，而对方放手较多"
        "freedom" -> "你喜欢自由，而对方管得很细"
        "pace" -> "要求超出你舒适的范围"
        else -> "这位导师的部分回答有违科研伦理"
    }

    /**
     * Mirror of fitNoteForStudent for the supervisor's view, with the same ethics fallback for
     * unknown notes.
     */
    override fun fitNoteForSupervisor(note: String) = when (note) {
        "support" -> "学生需要支持，而你很少联系"
        "guidance" -> "学生需要明确指示，而你放手较多"
        "freedom" -> "学生喜欢自由，而你管得很细"
        "pace" -> "你的要求超出学生舒适的范围"
        else -> "学生会看到你的部分回答有违科研伦理"
    }

    /**
     * Short chip labels for the three fit levels; fitHard is the same 可能吃力 that ethicsNote quotes.
     */
    override val fitGood = "很合适"
    override val fitStretch = "需要适应"
    override val fitHard = "可能吃力"
    override val sortResilience = "按抗压能力"

    /**
     * Eleven named helpers; any other code maps to 橡皮, the same helper that the else branch of
     * helperHello introduces.
     */
    override fun helperName(helper: String) = when (helper) {
        "magpie" -> "小线"
        "bee" -> "椴椴"
        "cat" -> "量子"
        "owl" -> "菲尔"
        "fawn" -> "梅花"
        "gull" -> "螺母"
        "leopard" -> "里奥"
        "crane" -> "鹤鹤"
        "sable" -> "铜板"
        "tiger" -> "纪录"
        "chipmunk" -> "比特"
        else -> "橡皮"
    }

    /**
     * Builds the greeting in two parts: who is the helper's self-introduction, chosen by the same
     * codes as helperName, and the return line wraps it in a fixed hello and an offer to help with
     * the profile.
     */
    override fun helperHello(helper: String): String {
        // Each branch repeats the name from helperName inside a longer sentence, so renaming a
        // helper means editing both functions.
        val who = when (helper) {
            "magpie" -> "我是喜鹊小线，专门带来消息。"
            "bee" -> "我是蜜蜂椴椴，会像从椴树采蜜一样为你收集建议。"
            "cat" -> "我是猫咪量子：没人打开资料时，我既在里面又不在里面。"
            "owl" -> "我是毛腿渔鸮菲尔，已经毕业啦。"
            "fawn" -> "我是来自滨海边疆区森林的小梅花鹿梅花。"
            "gull" -> "我是海鸥螺母，港口的工程师。"
            "leopard" -> "我是远东豹里奥。一切按规矩来。"
            "crane" -> "我是兴凯湖的丹顶鹤鹤鹤。"
            "sable" -> "我是紫貂铜板。资料里的每个字都是投资。"
            "tiger" -> "我是小老虎纪录。热身结束！"
            "chipmunk" -> "我是花栗鼠比特，把建议像坚果一样藏在腮帮里。"
            else -> "我是小海豹橡皮。"
        }
        // who already ends with a full stop; the space after it separates the introduction from
        // the next sentence.
        return "你好！$who 我会帮你填写资料，让导师想和你合作。点任意一栏，我会告诉你写什么。"
    }

    /**
     * Reuses helperName, so helperFolded("owl") reads 菲尔会告诉你资料里写什么.
     */
    override fun helperFolded(helper: String) =
        "${helperName(helper)}会告诉你资料里写什么"

    /**
     * Eight topics have their own tip; any other topic gets the else text about promising only the
     * hours one can keep, which fits the readiness part of the profile.
     */
    override fun guideTip(topic: String) = when (topic) {
        "headline" -> "你的年级或学年和专业：“初三，数学”或“大二，生物学”。这样导师就知道什么任务适合你。"
        "school" -> "写全学校名称：不要写“五中”，而要写“哈巴罗夫斯克第五中学”。不是每个人都懂简称。"
        "age" -> "填写周岁。这能帮导师找到你能胜任的任务；未满 18 岁参加考察通常需要父母同意。"
        "bio" -> "最重要的一栏。写 3 到 5 句话：你对什么感兴趣、为什么，试过什么（兴趣小组、竞赛、项目），想学什么。别只说“我爱科学”，要说具体是什么。"
        "name" -> "写真实的姓和名，和在学校或大学里一样：导师见面时就能认出你。"
        "photo" -> "选一张能看清脸的照片：真人比空白头像更让人信任。GIF 也可以，只要能看出是你。"
        "interests" -> "一个一个地添加 3 到 5 个你真正关心的主题：输入后点“添加”。和导师的共同兴趣越多，你在他的搜索中排得越靠前。"
        "expeditions" -> "如实回答。如果还不确定（比如需要先问父母），就选“还不确定”。"
        else -> "要诚实：承诺每周 4 小时并做到，胜过承诺 15 小时却落后。导师会欣赏你了解自己的能力。"
    }

    /**
     * Returns null for topics without a worked example: only headline, school, bio and interests
     * have one, so age, name, photo, expeditions and any other topic yield null.
     */
    override fun guideExample(topic: String) = when (topic) {
        "headline" -> "例如：“高一，数学和物理”或“大一，应用计算机科学”。"
        "school" -> "例如：“彼尔姆第二中学”或“医学专科学校”。"
        "bio" -> "例如：“我读初三，参加机器人兴趣小组两年了。我做了一个能沿线行驶的机器人，想教它用摄像头识别障碍物。我想为学术会议做个项目。每周能投入 4 到 5 小时。”"
        "interests" -> "例如：“海洋生物学”“机器人”“Python”“20 世纪历史”。"
        else -> null
    }

    /**
     * Fill-in template whose ellipses mark the gaps; it follows the order the bio tip asks for:
     * where you study, what interests you and why, what you tried, what you want to learn.
     */
    override val guideBioPlan = "我在……学习。我对……感兴趣，因为……。我已经尝试过……。我想学习……。"

    /**
     * Same topic codes as guideTip; any unlisted topic gets the reminder about the readiness
     * sliders at the bottom.
     */
    override fun guideCheck(topic: String) = when (topic) {
        "headline" -> "请填写年级或学年。"
        "school" -> "请写明在哪里学习。"
        "age" -> "别忘了填年龄。"
        "bio" -> "多介绍一下自己：至少 3 到 4 句话。"
        "name" -> "先从姓和名开始吧。"
        "photo" -> "添加照片：有照片的资料被打开得更多。"
        "interests" -> "再添加些兴趣：3 到 5 个最好。"
        "expeditions" -> "请回答关于考察的问题。"
        else -> "检查一下底部的准备程度滑块。"
    }

    override val guideAllGood = "资料很棒！导师有内容可读了。"
    override val guideShowExample = "示例"
    override val guideInsertPlan = "插入提纲"
    override val guideCollapse = "隐藏"
    override val guideOpen = "打开"
    override val companyNameLabel = "企业名称"
    override val companySphere = "企业业务"
    override val companySphereExample = "例如：水下机器人"
    override val companyCity = "城市"
    override val companyCityExample = "例如：符拉迪沃斯托克"
    override val companyWebsite = "网站（可选）"
    /**
     * companyDirectionsTitle(2) reads 方向（2/10）.
     */
    override fun companyDirectionsTitle(n: Int) = "方向（$n/10）"

    override val companyDirectionsHint =
        "你在哪些领域寻找学生。兴趣相同的学生会先看到你的职位。"

    override val addDirection = "添加方向"
    override val directionExample = "例如：计算机视觉"
    override val aboutCompanyLabel = "关于企业"

    override val aboutCompanyHint =
        "你们做什么、在找什么人、学生能在这里学到什么"

    override val needCompanyName = "请输入企业名称。"
    override val needCompanySphere = "请说明企业的业务。"
    override val needCompanyCity = "请输入城市。"
    override val needCompanyDirection = "请至少添加一个方向。"
    override val companyProfileTitle = "企业资料"
    override val companyDirections = "方向"
    override val openWebsite = "打开网站"

    override val fillCompanyProfileText =
        "介绍完企业后即可发布职位。"

    override val fillProfileForJobs =
        "填写资料后即可查看职位：符合你兴趣的排在前面。"

    override val jobsUnavailableTitle = "该服务器上暂无职位"

    override val jobsUnavailableText =
        "该服务器版本较旧，不支持职位。请升级到 0.10 或更高版本。"

    /**
     * Branches share lines, separated by semicolons; an unknown kind is shown as the raw code.
     * offerKindFilter below gives the same results but is a separate member, so filter wording can
     * differ from card wording.
     */
    override fun offerKind(kind: String) = when (kind) {
        "internship" -> "实习"; "practice" -> "实践"
        "project" -> "项目"; "job" -> "工作"; else -> kind
    }

    override fun offerKindFilter(kind: String) = when (kind) {
        "internship" -> "实习"; "practice" -> "实践"
        "project" -> "项目"; "job" -> "工作"; else -> kind
    }

    /**
     * remote, office and hybrid map to Chinese; any other format passes through unchanged.
     */
    override fun offerFormat(format: String) = when (format) {
        "remote" -> "远程"; "office" -> "现场"; "hybrid" -> "混合"; else -> format
    }

    override val offerClosed = "已关闭"
    override val forSchoolStudents = "中学生可申请"

    override val forSchoolHint =
        "如果中学生也合适就打开：他们会通过这个筛选找到该职位。"

    override val openOffer = "打开职位"
    override val moreAboutOffer = "详情"
    /**
     * The count follows a middle dot: allOffers(12) reads 全部职位 · 12, and myApplications uses the
     * same pattern.
     */
    override fun allOffers(n: Int) = "全部职位 · $n"
    override fun myApplications(n: Int) = "我的申请 · $n"
    override val allKinds = "全部"
    override val noOffersTitle = "没有找到职位"

    override val noOffersText =
        "企业还没有发布符合的职位。稍后再来看看，或清除筛选。"

    override val noApplicationsTitle = "还没有申请"

    override val noApplicationsText =
        "打开一个职位并点“申请”：企业的答复会显示在这里。"

    override val aboutCompany = "关于企业"
    override val reportCompany = "举报企业"
    override val applyToOffer = "申请"
    override fun applyTitle(title: String) = "申请：$title"

    override val applyHint =
        "企业会看到你的资料和这封信。如果受到邀请，就会开启聊天。"

    override val letterLabel = "求职信（可选）"
    override val sendApplication = "发送申请"
    override val yourLetter = "你的信"
    override val withdrawApplication = "撤回申请"
    override val removeApplication = "从我的申请中移除"

    /**
     * Only invited and declined have their own text; any other status reads as 申请已发送.
     */
    override fun applicationStatus(status: String) = when (status) {
        "invited" -> "你被邀请聊天"
        "declined" -> "企业选择了其他人"
        else -> "申请已发送"
    }

    /**
     * Company-side wording with the same split: anything other than invited or declined is shown
     * as 新申请.
     */
    override fun applicationStatusForCompany(status: String) = when (status) {
        "invited" -> "已邀请聊天"
        "declined" -> "已拒绝"
        else -> "新申请"
    }

    override val applicationSent = "申请已发送"
    override val applicationWithdrawn = "申请已撤回"
    override val reportSent = "举报已发送给管理员。"
    override val openChat = "打开聊天"
    override val newOffer = "新职位"
    override val editOffer = "编辑职位"
    override val publishOffer = "发布"
    override val offerSaved = "职位已保存"
    override val offerDeleted = "职位已删除"
    override val closeOffer = "停止接收申请"
    override val reopenOffer = "重新接收申请"
    override val offerClosedNow = "已停止接收申请：不会再有新申请"
    override val offerReopened = "已重新开始接收申请"
    override val deleteOffer = "删除"
    override val deleteOfferTitle = "删除该职位？"

    override val deleteOfferText =
        "职位及其申请将被删除。与已邀请学生的聊天会保留。"

    override val noOwnOffersTitle = "还没有职位"

    override val noOwnOffersText =
        "发布第一个职位：兴趣相符的学生会在列表顶部看到它。"

    override val pickOfferTitle = "选择一个职位"

    override val pickOfferText =
        "它的申请会在列表旁边打开。"

    /**
     * applicationsCount(0) reads 0 份申请; there is no separate wording for zero or one.
     */
    override fun applicationsCount(n: Int): String = "$n 份申请"
    /**
     * newApplicationsBadge(2) reads +2 新.
     */
    override fun newApplicationsBadge(n: Int) = "+$n 新"
    override val showApplications = "申请"
    override val applicationsTitle = "申请"
    override val noApplicationsYet = "还没有申请。兴趣相符的学生会在列表顶部看到该职位。"
    /**
     * matchingTags(3) reads 相符方向：3.
     */
    override fun matchingTags(n: Int) = "相符方向：$n"
    /**
     * time arrives already formatted and is printed after 申请于.
     */
    override fun appliedAt(time: String) = "申请于 $time"
    override val declineApplication = "拒绝"
    override val inviteToChat = "邀请聊天"
    override val inviteAnyway = "仍然邀请"
    override val offerTitleLabel = "职位名称"
    override val offerTitleExample = "例如：初级数据分析师"
    override val offerKindLabel = "提供什么"
    override val offerFormatLabel = "工作形式"
    override val offerCity = "城市"
    override val offerCityOptional = "城市（可选）"
    override val offerPay = "薪酬（可选）"
    override val offerPayExample = "例如：每月 40,000 ₽ 起"
    override val offerDescription = "描述"

    override val offerDescriptionHint =
        "任务、所需技能、学生能学到什么、时间安排"

    override fun offerTagsTitle(n: Int) = "方向（$n/10）"

    override val offerTagsHint =
        "兴趣相同的学生会在列表顶部看到该职位。"

    override val addTag = "添加方向"
    override val tagExample = "例如：Python"
    override val offerOpen = "接收申请中"
    override val offerOpenHint = "学生看不到已关闭的职位，但其申请和聊天会保留"
    override val needOfferTitle = "请输入职位名称。"
    override val needOfferCity = "请输入城市或选择远程工作。"
    override val needOfferDescription = "请更详细地描述职位：至少 20 个字符。"
    override val needOfferTags = "请至少添加一个方向。"

    /**
     * Same 2–40 bounds as interests, here for offer directions; the rejected tag is quoted back.
     */
    override fun tagNotAdded(tag: String) =
        "方向“$tag”未添加：需要 2 到 40 个字符。"

    /**
     * The limit of ten here matches the /10 in offerTagsTitle and the too_many_tags error.
     */
    override fun tagsFull(tag: String) =
        "已有 10 个方向：删除一个才能添加“$tag”。"

    override fun aboutOffer(title: String) = "关于“$title”"
    override val jobsOffers = "职位"
    override val jobsEvents = "活动"
    /**
     * Seven entries starting at Monday, so index 0 is 周一; weekdayShort further down uses the same
     * labels with a one-based day.
     */
    override val weekdaysShort = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
    /**
     * Zero-based month, as in shortDate: monthShort(0) is 1月 and monthShort(11) is 12月.
     */
    override fun monthShort(month: Int): String = "${month + 1}月"
    override val openEvent = "打开活动"

    /**
     * Unlike offerKind, an unknown kind is not passed through: anything outside the six listed
     * codes is labelled 见面会.
     */
    override fun eventKind(kind: String): String = when (kind) {
        "open_day" -> "开放日"
        "lecture" -> "讲座"
        "hackathon" -> "黑客马拉松"
        "excursion" -> "参观"
        "career" -> "招聘日"
        "seminar" -> "研讨会"
        else -> "见面会"
    }

    /**
     * Filter wording with the same six codes and the same 见面会 fallback.
     */
    override fun eventKindFilter(kind: String): String = when (kind) {
        "open_day" -> "开放日"
        "lecture" -> "讲座"
        "hackathon" -> "黑客马拉松"
        "excursion" -> "参观"
        "career" -> "招聘日"
        "seminar" -> "研讨会"
        else -> "见面会"
    }

    /**
     * offline and online are explicit; every other value reads as both formats.
     */
    override fun eventFormat(format: String): String = when (format) {
        "offline" -> "线下"
        "online" -> "线上"
        else -> "线下和线上"
    }

    override val noSeatsLeft = "名额已满"
    /**
     * seatsLeft has no zero case of its own; noSeatsLeft is the separate text for a full event.
     */
    override fun seatsLeft(n: Int): String = "剩余 $n 个名额"
    override val eventCancelledPill = "已取消"
    override val eventOverPill = "已结束"
    override val signedUpPill = "已报名"
    override val joinLink = "参加链接"
    override val joinLinkAfterSignup = "报名后会显示参加链接。"
    override val moreAboutEvent = "更多"
    override fun allEvents(n: Int): String = "全部活动 · $n"
    override fun myEvents(n: Int): String = "我的 · $n"
    override val onlineEvents = "线上"
    override val signUpForEvent = "报名"
    override val cancelEventSignup = "取消报名"
    override val eventSignedUpNotice = "报名成功，到时见！"
    override val eventSignupCancelledNotice = "报名已取消"
    override val eventsUnavailableTitle = "该服务器上暂无活动"

    override val eventsUnavailableText =
        "该服务器版本较旧，不支持活动。请升级到 0.12 " +
            "或更高版本。"

    override val fillProfileForEvents =
        "填写资料后即可查看活动：我们会标出符合你兴趣的活动。"

    override val noEventsTitle = "暂无活动"

    override val noEventsText =
        "企业发布讲座、黑客马拉松或开放日后，会显示在这里。"

    override val noMyEventsTitle = "你还没有报名任何活动"

    override val noMyEventsText =
        "报名活动后会显示在这里，线上活动附有参加链接。"

    override val newEvent = "新活动"
    override val publishEvent = "发布"
    override val editEvent = "编辑"
    override val cancelEvent = "取消活动"
    override val restoreEvent = "恢复活动"
    override val deleteEvent = "删除"
    override val deleteEventTitle = "删除活动？"

    override val deleteEventText =
        "活动及其报名将被删除。如果只是改期，请改日期。"

    override val cancelEventTitle = "取消活动？"

    override val cancelEventText =
        "已报名的人会看到活动已取消，其他学生将不再看到它。" +
            "你随时可以恢复。"

    override val eventSaved = "活动已保存"
    override val eventDeleted = "活动已删除"
    override val eventCancelledNotice = "活动已取消：已报名的人会看到"
    override val eventRestoredNotice = "活动已恢复"
    override val noOwnEventsTitle = "暂无活动"

    override val noOwnEventsText =
        "向学生介绍讲座、黑客马拉松或开放日：他们会看到并报名。"

    override val pickEventTitle = "选择一个活动"

    override val pickEventText =
        "你的活动在左侧。选择一个查看报名者，或创建新活动。"

    /**
     * signupsCount is the plain count line, signupsTitle the heading with a middle dot; both print
     * the number as given.
     */
    override fun signupsCount(n: Int): String = "已报名：$n"
    override val showSignups = "报名者"
    override fun signupsTitle(n: Int): String = "已报名 · $n"
    override val noSignupsYet = "还没有人报名。"
    override val eventTitleLabel = "标题"
    override val eventTitleExample = "计算机视觉黑客马拉松"
    override val eventKindLabel = "活动类型"
    override val eventFormatLabel = "举办方式"
    override val eventStarts = "开始"
    override val eventEnds = "结束"
    override val pickDate = "选择日期"
    override val pickTime = "选择时间"
    override val eventCity = "城市"
    override val eventPlace = "地址和房间"
    override val eventPlaceExample = "斯韦特兰斯卡亚街 1 号，210 室"
    override val eventLink = "参加链接"
    override val eventLinkHint = "只有报名者能看到。"
    override val eventCapacity = "名额"
    override val eventCapacityHint = "留空表示不限"
    override val eventDescription = "描述"
    override val eventDescriptionHint = "日程、讲者、需要带什么"
    override fun eventTagsTitle(n: Int): String = "方向（$n/10）"

    override val eventTagsHint =
        "兴趣相符的学生会看到该活动被标出。可选。"

    override val eventForSchoolHint =
        "如果中学生也欢迎就勾选：他们会通过这个筛选找到活动。"

    override val needEventTitle = "请为活动起个标题。"
    override val eventEndsBeforeStart = "结束时间必须晚于开始时间。"
    override val needEventPlace = "请填写城市和地址。"
    override val needEventLink = "请添加参加链接，例如 meet.example.com/…"
    /**
     * The 1–10,000 range matches the invalid_capacity error, and an empty field means no limit, as
     * eventCapacityHint says.
     */
    override val needCapacity = "名额：1 到 10,000 之间的数字，或留空。"
    override val needEventDescription = "请至少用几句话描述活动。"
    override val likedYou = "对你感兴趣"
    override val youLiked = "你感兴趣的"

    override val incomingHint =
        "还没有人。有人对你点“感兴趣”后会出现在这里：接受即可开启聊天。"

    override val outgoingHint = "在“发现”中点“感兴趣”。这里显示还没回应的人。"
    /**
     * time arrives formatted and is placed before 感兴趣, e.g. 等待回应 · 昨天 感兴趣 for a time text of 昨天.
     */
    override fun waitingSince(time: String) = "等待回应 · $time 感兴趣"
    /**
     * Starts with a space and a middle dot so it can be appended to another line: sharedSuffix(2)
     * gives " · 共同兴趣：2".
     */
    override fun sharedSuffix(n: Int) = " · 共同兴趣：$n"
    override val decline = "拒绝"
    override val accept = "接受"
    override val chooseChat = "选择聊天"
    override val chooseChatText = "对话会在配对列表旁边打开。"
    override val noMatches = "还没有配对"
    override val noMatchesText = "当你和对方都点了“感兴趣”，聊天就会出现在这里。"
    override val newMatchWriteFirst = "新配对：先打个招呼吧"
    override val unmatch = "取消配对"
    override val report = "举报"
    override val chatUnavailable = "聊天不可用"
    override val chatUnavailableText = "该配对已取消。"

    override val chatEmptyHint =
        "开始对话吧：说说你对哪个课题感兴趣、已经做过什么。"

    override val messageHintWide = "消息（Enter 发送，Shift+Enter 换行）"
    override val messageHint = "消息"
    override val unmatchTitle = "取消配对？"

    /**
     * The name is inserted before 不会再出现, telling the user the person leaves the discover list as
     * well.
     */
    override fun unmatchText(name: String) =
        "聊天将对双方删除，$name 不会再出现在“发现”中。"

    override val reportTitle = "举报"

    override val reportText =
        "审核员会处理举报。配对将被取消，你们不会再看到彼此。"

    override val reason = "原因"
    override val attachPhotoOrVideo = "附加照片或视频"
    override val attachPhoto = "附加照片"
    override val recordVoice = "录制语音消息"
    /**
     * recordingVoice(3) reads 录音中 · 最长 3 分钟; the voice_too_long error states three minutes in
     * fixed text.
     */
    override fun recordingVoice(maxMinutes: Int): String = "录音中 · 最长 $maxMinutes 分钟"
    override val deleteRecording = "删除录音"
    override val sendVoice = "发送语音消息"
    override val voiceTooShort = "太短了——至少说几个字。"
    override val sendingFile = "发送中…"

    /**
     * Known kinds are image, video, voice, call and deleted; anything else, plain text included,
     * gets the generic 消息.
     */
    override fun messageKind(kind: String): String = when (kind) {
        "image" -> "照片"
        "video" -> "视频"
        "voice" -> "语音消息"
        "call" -> "通话"
        "deleted" -> "消息已删除"
        else -> "消息"
    }

    override val playVoice = "播放"
    override val pauseVoice = "暂停"
    override val transcribe = "转文字"
    override val transcribing = "正在转文字…"
    override val noSpeech = "未识别到语音"
    override val openVideo = "观看视频"
    override val fileGone = "文件不可用"
    /**
     * The saved path is printed verbatim so the user can find the file.
     */
    override fun videoSavedAt(path: String): String = "未能打开播放器。视频已保存到 $path"

    override val videoNotPlayableHere =
        "此设备暂不支持播放视频。请在浏览器或电脑上打开聊天。"

    override val startCall = "通话"

    /**
     * Branch order matters: video cases are tested first, and within each group
     * outgoing-and-answered comes before answered, which comes before outgoing. So video, outgoing
     * and not answered skips the first two branches and reads 未接听的视频通话, while video with both
     * flags false falls to 未接视频通话.
     */
    override fun callTitle(outgoing: Boolean, answered: Boolean, video: Boolean): String = when {
        video && outgoing && answered -> "呼出视频通话"
        // Reached only for incoming calls, because outgoing and answered was caught by the line
        // above.
        video && answered -> "呼入视频通话"
        video && outgoing -> "未接听的视频通话"
        video -> "未接视频通话"
        // Audio calls follow the same three-step order as the video block above.
        outgoing && answered -> "呼出通话"
        answered -> "呼入通话"
        outgoing -> "未接听的通话"
        else -> "未接来电"
    }

    override val callBack = "回拨"
    override val callConnecting = "正在连接…"
    override val callRinging = "正在呼叫…"
    override val incomingCall = "来电"
    override val acceptCall = "接听"
    override val declineCall = "拒绝"
    override val hangUp = "挂断"
    override val muteMicrophone = "关闭麦克风"
    override val unmuteMicrophone = "打开麦克风"
    override val microphoneOff = "麦克风已关闭"

    /**
     * The _here variants describe this device's side: declined_here is the user's own refusal and
     * declined the peer's; offline_here means no server connection and offline means the peer is
     * not online. Unknown reasons read as a plain end of call.
     */
    override fun callEnded(reason: String): String = when (reason) {
        "missed" -> "无人接听"
        "lost" -> "连接中断"
        "offline" -> "对方当前不在线"
        "offline_here" -> "无法连接服务器——通话不可用"
        "busy" -> "忙线：对方正在另一通话中"
        "unavailable" -> "无法呼叫：聊天不可用"
        "declined_here" -> "你拒绝了通话"
        "declined" -> "通话被拒绝"
        "elsewhere" -> "已在其他设备上接听"
        "locked" -> "双方互发消息后即可通话"
        else -> "通话已结束"
    }

    /**
     * Describes the offline demo call, where the other side repeats the user's speech after a
     * second.
     */
    override val demoCallHint =
        "演示：对方会在一秒后重复你的话——可以借此检查麦克风和声音。"

    /**
     * kind may be null, which falls to the else branch. Media kinds reuse messageKind; a call is
     * shown as missed, with text equal to video selecting the video wording. For other kinds a
     * null or blank text becomes 新消息, so an empty message still yields a line.
     */
    override fun notificationText(kind: String?, text: String?): String = when (kind) {
        "image" -> messageKind(kind)
        "video" -> messageKind(kind)
        "voice" -> messageKind(kind)
        "call" -> if (text == "video") "未接视频通话" else "未接来电"
        else -> text?.takeIf { it.isNotBlank() } ?: "新消息"
    }

    override val incomingVideoCall = "视频来电"
    override val seatFreed = "有名额空出来了——你已报名"

    /**
     * For seat the passed text is not shown; the fixed seatFreed sentence is returned instead.
     */
    override fun eventNotice(reason: String, text: String) = when (reason) {
        "seat" -> seatFreed
        // Any other reason is shown as event news
        else -> "活动消息：$text"
    }

    /**
     * 12 * 60 * 60_000 is 43,200,000 ms, twelve hours. A reminder 86,400,000 ms ahead says 明天 plus
     * the start time from clockTime; one 3,600,000 ms ahead gets the one-hour wording, as does any
     * value under twelve hours, zero included.
     */
    override fun reminderText(aheadMs: Long, startsAt: Long) =
        if (aheadMs >= 12 * 60 * 60_000) {
            "明天 " + clockTime(startsAt)
        } else {
            "一小时后，" + clockTime(startsAt)
        }

    override fun reminderSoon(time: String) = "即将开始：$time"
    override val you = "你"
    override val channelMessages = "消息"
    override val channelCalls = "通话"
    override val channelEvents = "活动"
    override val channelConnection = "后台连接"
    override val channelOngoingCall = "进行中的通话"
    override val sharingScreenNow = "你正在共享屏幕"
    override val callGoingOn = "通话进行中——点按返回"
    override val connectionKept = "Studiosus 已连接"
    override val connectionKeptText = "即使应用关闭，也能收到消息和来电"
    override val typingNow = "正在输入…"
    override val startVideoCall = "视频通话"
    override val reportMessage = "举报消息"

    override val reportMessageText =
        "审核员会看到这条消息及之前的几条。与此人的聊天将关闭。"

    override val newMessagesDivider = "新消息"
    /**
     * Same sentence as the media_locked error text, so the hint and the error read alike.
     */
    override val mediaLockedHint = "双方互发消息后，即可发送照片、视频、语音消息和通话。"
    override val slideToCancel = "向左滑动取消"
    override val lockRecording = "锁定录音"
    override val messageRead = "已读"
    override val messageSent = "已发送"

    /**
     * Whole speeds drop the decimal: 2.0 gives 2× and 1.0 gives 1×, while 1.5 keeps Kotlin's
     * Double text and gives 1.5×.
     */
    override fun speedLabel(speed: Double) =
        if (speed % 1.0 == 0.0) "${speed.toInt()}×" else "$speed×"

    /**
     * percent is printed as given; no clamping to 0–100 happens here, and uploadingFile below
     * works the same way.
     */
    override fun convertingVideo(percent: Int) = "正在处理视频… $percent%"
    override fun uploadingFile(percent: Int) = "发送中… $percent%"
    override val previousPhoto = "上一张照片"
    override val nextPhoto = "下一张照片"
    override val turnCameraOn = "打开摄像头"
    override val turnCameraOff = "关闭摄像头"
    override val switchCamera = "切换摄像头"
    override val shareScreen = "共享屏幕"
    override val stopSharingScreen = "停止共享屏幕"
    override val speakerOn = "打开扬声器"
    override val speakerOff = "关闭扬声器"
    override val peerSharesScreen = "正在共享屏幕"
    /**
     * waitlistCount(4) reads 4 人等候, and waitlistPosition(1) reads 候补名单：第 1 位.
     */
    override fun waitlistCount(n: Int) = "$n 人等候"
    override fun waitlistPosition(n: Int) = "候补名单：第 $n 位"

    override val waitlistHint =
        "现在没有名额，但可能有人退出：第一个空出的名额就是你的，" +
            "我们会通知你。"

    override val joinWaitlist = "加入候补名单"
    override val leaveWaitlist = "退出候补名单"

    override val waitlistJoinedNotice =
        "你已在候补名单中：一有名额空出就归你"

    override val waitlistLeftNotice = "你已退出候补名单"
    override fun waitlistTitle(n: Int) = "候补名单（$n）"
    override val waitingLabel = "候补中"
    override val eventNewsTitle = "主办方消息"
    override val writeToParticipants = "给参加者发消息"

    override val eventNewsHint =
        "所有已报名或候补的人都会看到并收到通知。"

    override val eventNewsLabel = "消息内容"
    override val eventNewsSent = "消息已发送给参加者"
    override val addToCalendar = "添加到日历"
    override val calendarFailed = "无法打开日历"
    override val eventLanguage = "活动语言"
    override val offerLanguage = "工作语言"
    override val languageNotSaid = "未指定"
    override val inMyLanguages = "我会的语言"
    override val anyLanguage = "任何语言"

    override fun languageLevel(level: String) = when (level) {
        "native" -> "母语"
        "fluent" -> "流利"
        else -> "基础"
    }

    override val languageLevelsHint = "每种语言掌握得如何（可选）："
    override val reportedMessageTitle = "被举报的消息"
    override val hideConversation = "隐藏对话"
    /**
     * showConversation(5) reads 显示之前的对话（5）.
     */
    override fun showConversation(n: Int) = "显示之前的对话（$n）"
    override val notificationsTitle = "通知"
    override val notificationsSwitch = "有声通知"

    override val notificationsNote =
        "应用不在屏幕上时，提醒新消息、来电和活动消息。"

    override val notificationsNotAllowed = "通知已被系统或浏览器阻止。"
    override val allowNotifications = "允许通知"
    override val remindersSwitch = "活动提醒"
    /**
     * Promises reminders a day and an hour ahead, the two wordings that reminderText chooses
     * between.
     */
    override val remindersNote = "已报名的活动开始前一天和一小时提醒。"
    override val backgroundSwitch = "在后台保持连接"

    override val backgroundNote =
        "即使应用关闭，消息和来电也会立即送达。" +
            "通知栏中会保留一条安静的“Studiosus 已连接”通知。"

    override val batterySettings = "后台不受限制（电池设置）"
    override val ownEventsTitle = "我的活动"

    override val supervisorNoEventsText =
        "向学生介绍你实验室的研讨会、参观或开放日：大学生" +
            "和中学生会在“活动”中看到并报名。"

    override val supervisorEventsUnavailableText =
        "该服务器版本较旧：升级到 0.14 后，" +
            "导师才能发布活动。"

    override val fillProfileForOwnEvents =
        "填写资料后即可发布活动。"

    override val aboutSupervisor = "关于导师"
    override val newGroup = "新群组"
    override val newGroupTitle = "新群组"
    override val groupNameLabel = "群组名称"
    override val groupNameExample = "例如，“实验室：2026 课程论文”"

    override val groupPeopleHint =
        "从你的聊天中添加成员。中学生需在双方" +
            "互发消息后才能添加。"

    override val noPeopleForGroup =
        "暂时没有可添加的人：群组由你聊天中的人组成。"

    override val createGroup = "创建"

    /**
     * Short form of the member_chat_locked error text, shown beside people who cannot be added
     * yet.
     */
    override val memberChatLockedHint =
        "请先在私聊中互发消息"

    override val groupInfo = "成员和设置"
    override val renameGroup = "重命名"
    override val groupOwner = "群主"
    override val removeFromGroup = "移出群组"

    /**
     * The name comes first, then the note that the person stops seeing new group messages.
     */
    override fun removeFromGroupText(name: String) =
        "$name 将不再看到群组的新消息。"

    override val addMembers = "添加成员"
    override val leaveGroup = "退出群组"
    override val leaveGroupTitle = "退出群组？"

    /**
     * The group title is quoted; the text also explains what happens when the owner leaves.
     */
    override fun leaveGroupText(title: String) =
        "你将不再收到“$title”的消息。群主可以把你加回来；如果你是群主，群组将转给最早加入的人。"

    override val deleteGroup = "删除群组"
    override val deleteGroupTitle = "删除群组？"

    override fun deleteGroupText(title: String) =
        "“$title”及其消息和文件将对所有成员删除。"

    override val groupUnavailable = "群组不可用"

    override val groupUnavailableText =
        "你已被移出群组，或群主删除了它。"

    override val groupEmptyHint =
        "这里还什么都没有。先发言吧：群里所有人都会看到。"

    override val groupNoMessages = "群组已创建：先发言吧"
    override val someoneTyping = "有人正在输入…"

    /**
     * Callers must pass at least one name: the else branch reads names[0] and names[1]. Three
     * names A, B, C give A、B 等 3 人正在输入…, where the count includes the two named people.
     */
    override fun namesTyping(names: List<String>) = when (names.size) {
        1 -> "${names[0]} 正在输入…"
        2 -> "${names[0]} 和 ${names[1]} 正在输入…"
        else -> "${names[0]}、${names[1]} 等 ${names.size} 人正在输入…"
    }

    override fun membersCount(n: Int) = "$n 名成员"
    override val startGroupCall = "群组通话"
    override val startGroupVideoCall = "群组视频通话"
    override val joinCall = "加入"
    override val leaveCall = "离开"

    /**
     * groupCallGoesOn(3) reads 通话进行中 · 3 人.
     */
    override fun groupCallGoesOn(count: Int) =
        "通话进行中 · $count 人"

    override val groupCallWord = "群组通话"

    /**
     * answered is checked first, so a joined call is never labelled missed; the video flag matters
     * only in the answered and missed branches, and an own unanswered call reads 无人加入 either way.
     */
    override fun groupCallTitle(mine: Boolean, answered: Boolean, video: Boolean): String =
        when {
            answered && video -> "群组视频通话"
            answered -> "群组通话"
            // Own call that nobody answered
            mine -> "无人加入"
            video -> "未接群组视频通话"
            else -> "未接群组通话"
        }

    /**
     * The caller's name leads the sentence; video picks the video-call wording.
     */
    override fun groupCallFrom(name: String, video: Boolean) = when {
        video -> "$name 发起了群组视频通话"
        else -> "$name 发起了群组通话"
    }

    override val noConnection = "无连接"
    override val youShareScreen = "你正在共享屏幕"
    override fun sharesScreen(name: String) = "$name 正在共享屏幕"

    /**
     * full states an eight-person cap in fixed text; missed gives the same 无人加入 as groupCallTitle
     * for an own unanswered call, and unknown reasons read as a plain end of call.
     */
    override fun groupCallEnded(reason: String) = when (reason) {
        "full" -> "通话已有 8 人：无法再加入"
        "busy" -> "你已在另一通话中"
        "lost" -> "连接中断"
        "offline_here" -> "无法连接服务器：通话不可用"
        "unavailable" -> "通话不可用：群组已不存在或你不在其中"
        "unsupported" -> "群组通话可在 Android 应用、电脑和浏览器中使用"
        "removed" -> "你已被移出群组"
        "missed" -> "无人加入"
        else -> "通话已结束"
    }

    override val demoGroupCallHint =
        "演示：这次通话中的人不是真人，也听不到你；其中一人在展示幻灯片，这就是群组中共享屏幕的样子。共享你的屏幕试试看。"

    override fun reportedInGroup(title: String) = "在群组“$title”中"

    /**
     * Twelve field codes; an unknown code is returned as is, while fieldNote returns an empty
     * string for it. Here it means computer science, unlike the same letters in languageName.
     */
    override fun fieldName(code: String) = when (code) {
        "it" -> "计算机科学"
        "physics" -> "物理和化学"
        "engineering" -> "工程"
        "biotech" -> "生物技术"
        "ocean" -> "海洋学"
        "economics" -> "经济学"
        "law" -> "法学"
        "life" -> "生物和医学"
        "pedagogy" -> "教育学"
        "sport" -> "体育"
        "humanities" -> "人文学科"
        "oriental" -> "东方学"
        else -> code
    }

    override fun fieldNote(code: String) = when (code) {
        "it" -> "数学、编程、数据和人工智能"
        "physics" -> "物理、化学、新材料和纳米技术"
        "engineering" -> "建筑、能源、机械、船舶和机器人"
        "biotech" -> "生物工程、生物技术和食品系统"
        "ocean" -> "海洋、生态、海洋生物学和地理"
        "economics" -> "经济、管理、金融和市场营销"
        "law" -> "民法、刑法和国际法"
        "life" -> "医学、生物学、遗传学和药学"
        "pedagogy" -> "教学与育人、心理学、教学法"
        "sport" -> "体育教育、教练工作、运动医学"
        "humanities" -> "新闻、历史、哲学、艺术和设计"
        "oriental" -> "亚洲国家与语言、国际关系"
        else -> ""
    }

    override val fieldsQuestion = "领域"

    override val fieldsHint =
        "你的领域。搜索只显示同一领域的人：不会给物理学者推荐生物学者。应用也会采用它的配色。"

    /**
     * Variant for several fields; it names the first chosen field as the main one that sets the
     * colours, which mainFieldNote repeats.
     */
    override val fieldsManyHint =
        "你的领域，可以选多个。搜索显示至少有一个共同领域的人：不会给物理学者推荐生物学者。应用采用主领域（第一个选的）的配色。"

    override val mainField = "主领域"

    /**
     * The quoted name is the current main field; the text says the next field takes over when it
     * is unticked.
     */
    override fun mainFieldNote(name: String) =
        "主领域是“$name”：应用采用它的配色。取消勾选后，下一个将成为主领域。"

    override val needFields = "请选择领域：搜索依据它进行。"
    /**
     * names arrives already joined: fieldsLine("物理和化学", 1) reads 领域：物理和化学.
     */
    override fun fieldsLine(names: String, count: Int) = "领域：$names"
    override val achievements = "成就"
    /**
     * achievementsCount(3, 9) reads 成就：3 / 9.
     */
    override fun achievementsCount(earned: Int, all: Int) = "成就：$earned / $all"

    override val achievementsHint =
        "你在应用中的行动会为主题场景带来新生命。别人也能在搜索中你的卡片顶部看到。"

    override val achievementsScene = "你的主题场景，以及你为它带来的生命"

    /**
     * Nine achievement ids; an unknown id is shown as the id itself.
     */
    override fun achievementTitle(id: String) = when (id) {
        "message" -> "第一句话"
        "voice" -> "声音"
        "photo" -> "资料照片"
        "call" -> "通话"
        "event" -> "活动"
        "portrait" -> "画像"
        "like" -> "感兴趣"
        "match" -> "配对"
        "first_day" -> "第一天"
        else -> id
    }

    /**
     * Only event depends on the role: supervisors earn it by publishing, students by signing up.
     * Unknown ids give an empty string.
     */
    override fun achievementHow(id: String, supervisor: Boolean) = when (id) {
        "message" -> "在聊天中发一条消息"
        "voice" -> "发送一条语音消息"
        "photo" -> "在资料中放一张照片或动图"
        "call" -> "进行一次通话"
        "event" -> if (supervisor) "发布一个活动" else "报名一个活动"
        "portrait" -> "完成问卷"
        "like" -> "在搜索中对某人点“感兴趣”"
        "match" -> "等到一次相互感兴趣"
        "first_day" -> "在 Studiosus 开放当天（2026 年 10 月 31 日）注册"
        else -> ""
    }

    /**
     * Looks up the reward by scene first, then by achievement. Inside each scene first_day is
     * tested before the inner when; every other unlisted id yields null, and an unknown scene
     * yields a name only for first_day. The nullable result is what achievementEarned checks.
     */
    override fun rewardName(scene: String, id: String) = when (scene) {
        "SEA" -> {
            if (id == "first_day") "金色雕像和烟花"
            else when (id) {
                "message" -> "鹦嘴鱼"
                "voice" -> "歌唱的座头鲸"
                "photo" -> "海龟"
                "call" -> "虎鲸"
                "event" -> "蝠鲼"
                "portrait" -> "水母"
                "like" -> "海马"
                "match" -> "一对海豚"
                else -> null
            }
        }
        "HORN" -> {
            if (id == "first_day") "金色雕像和烟花"
            else when (id) {
                "message" -> "漂流瓶"
                "voice" -> "鸣笛的轮船"
                "photo" -> "凯旋门"
                "call" -> "西伯利亚大铁路列车"
                "event" -> "丰饶之角"
                "portrait" -> "钞票上的肖像"
                "like" -> "跃起的驼背大马哈鱼"
                "match" -> "缆索铁道"
                else -> null
            }
        }
        "FARM" -> {
            if (id == "first_day") "金色雕像和烟花"
            else when (id) {
                "message" -> "农用无人机"
                "voice" -> "篱笆上的公鸡"
                "photo" -> "向日葵"
                "call" -> "无人驾驶拖拉机"
                "event" -> "带彩虹的喷灌机"
                "portrait" -> "巢中的东方白鹳"
                "like" -> "苹果树"
                "match" -> "一对山羊"
                else -> null
            }
        }
        "CITY" -> {
            // CITY differs from the other scenes: its first_day reward mentions a drone show
            // instead of fireworks.
            if (id == "first_day") "金色雕像和无人机表演"
            else when (id) {
                "message" -> "带滚动字幕的飞艇"
                "voice" -> "音乐喷泉"
                "photo" -> "摩天轮"
                "call" -> "空中出租车"
                "event" -> "海湾上空的烟花"
                "portrait" -> "“彗星”号水翼船"
                "like" -> "媒体立面上的爱心"
                "match" -> "一对斑海豹"
                else -> null
            }
        }
        "COLONNADE" -> {
            if (id == "first_day") "金色雕像和烟花"
            else when (id) {
                "message" -> "柱廊上的格言"
                "voice" -> "漏壶，法庭的水钟"
                "photo" -> "三列桨座战船"
                "call" -> "伊比库斯之鹤"
                "event" -> "节日花环"
                "portrait" -> "梭伦胸像"
                "like" -> "爬上柱子的常春藤"
                "match" -> "一对鸽子"
                else -> null
            }
        }
        "STADIUM" -> {
            if (id == "first_day") "金色雕像和烟花"
            else when (id) {
                "message" -> "举旗的跳伞员"
                "voice" -> "扩音器"
                "photo" -> "终点摄影机"
                "call" -> "特技飞行队"
                "event" -> "燃着火焰的火炬台"
                "portrait" -> "领奖台"
                "like" -> "篮球架"
                "match" -> "球入网的球门"
                else -> null
            }
        }
        "PORT" -> {
            if (id == "first_day") "金色雕像和烟花"
            else when (id) {
                "message" -> "信号旗"
                "voice" -> "浮标上的海狮"
                "photo" -> "“帕拉达”号帆船"
                "call" -> "卡-32 直升机"
                "event" -> "消防船的水礼炮"
                "portrait" -> "破冰船"
                "like" -> "水下机器人"
                "match" -> "一对鸬鹚"
                else -> null
            }
        }
        "TAIGA" -> {
            if (id == "first_day") "金色雕像和烟花"
            else when (id) {
                "message" -> "啄木鸟"
                "voice" -> "对月长嚎的狼"
                "photo" -> "狐狸"
                "call" -> "星鸦"
                "event" -> "东北虎"
                "portrait" -> "雕鸮"
                "like" -> "抱着松果的松鼠"
                "match" -> "黑熊妈妈和幼崽"
                else -> null
            }
        }
        "CHALK" -> {
            // CHALK, like LAB below, calls the first_day reward a small statue, unlike the other
            // scenes.
            if (id == "first_day") "金色小雕像和烟花"
            else when (id) {
                "message" -> "纸飞机"
                "voice" -> "会说话的虎皮鹦鹉"
                "photo" -> "贴着照片的墙报"
                "call" -> "上课铃"
                "event" -> "气球"
                "portrait" -> "写着满分的记分册"
                "like" -> "粉笔画的爱心"
                "match" -> "粉笔画的朋友"
                else -> null
            }
        }
        "INK" -> {
            if (id == "first_day") "金色雕像和烟花"
            else when (id) {
                "message" -> "孔明灯"
                "voice" -> "风铃"
                "photo" -> "中式帆船"
                "call" -> "燕子风筝"
                "event" -> "龙舟赛"
                "portrait" -> "水中的鸟居"
                "like" -> "荷花"
                "match" -> "一对鸳鸯"
                else -> null
            }
        }
        "OLD_TOWN" -> {
            if (id == "first_day") "金色雕像和烟花"
            else when (id) {
                "message" -> "广告柱"
                "voice" -> "咖啡馆里的留声机"
                "photo" -> "打着闪光灯的街头摄影师"
                "call" -> "马轭上挂铃的马车"
                "event" -> "节日彩灯"
                "portrait" -> "画架前的画家"
                "like" -> "卖花人的推车"
                "match" -> "檐口上的猫"
                else -> null
            }
        }
        "LAB" -> {
            if (id == "first_day") "金色小雕像和烟花"
            else when (id) {
                "message" -> "气象气球"
                "voice" -> "音叉"
                "photo" -> "克鲁克斯辐射计"
                "call" -> "示波器"
                "event" -> "特斯拉线圈"
                "portrait" -> "显微镜"
                "like" -> "等离子球"
                "match" -> "一对磁铁"
                else -> null
            }
        }
        else -> if (id == "first_day") "金色雕像和烟花" else null
    }

    /**
     * rewardLine puts the reward name after 场景中：.
     */
    override fun rewardLine(name: String) = "场景中：$name"
    override val rewardSoon = "该主题的物件将在更新中推出"
    override fun earnedOn(date: String) = "获得于 $date"
    override val notEarned = "尚未获得"

    /**
     * A null reward, as rewardName gives for an unknown pair, leaves only the title; otherwise the
     * reward follows 场景中出现了.
     */
    override fun achievementEarned(title: String, reward: String?) =
        if (reward != null) "新成就“$title”：场景中出现了$reward"
        else "新成就“$title”"

    override val showAchievements = "查看"

    override val fieldsMissingText =
        "请选择你的领域：之后搜索只显示同领域的人。"

    override val fieldsMissingAction = "选择"
    override val pickProfileTitle = "选择你的领域"

    override val pickProfileText =
        "搜索依据它进行：不会给物理学者推荐生物学者。应用也会换上它的配色。以后可以在资料中更改。"

    override val pickProfileContinue = "继续"

    /**
     * The field name is quoted; the text tells the user the search is limited to that field.
     */
    override fun profileOnlyNote(name: String) =
        "搜索只显示“$name”领域的人。可以在资料中更改领域。"

    override val appTheme = "主题"
    override val languageHint = "立即在所有页面生效。"

    /**
     * Only OLD_RU and LA get a note; every other language returns null.
     */
    override fun languageNote(language: AppLanguage): String? = when (language) {
        AppLanguage.OLD_RU -> "1918 年以前拼写的俄语，带有 ѣ 字母"
        AppLanguage.LA -> "拉丁语，数百年来的学者语言"
        else -> null
    }

    override val themeSea = "海洋"

    /**
     * Keyed by the same field codes as fieldName; an unknown field gives an empty string.
     */
    override fun themeNote(field: String) = when (field) {
        "physics" -> "极光下的实验室：烧瓶、燃烧器、棱镜和牛顿摆"
        "biotech" -> "海边的生物农场：玻璃穹顶、生物反应器、DNA 和蜜蜂"
        "it" -> "数字符拉迪沃斯托克：玻璃塔楼、全息影像、磁悬浮和无人机表演"
        "law" -> "柱廊：大理石、穿过柱间的光、忒弥斯的天平和法典"
        "life" -> "水彩画中的滨海边疆区森林：松树、梅花鹿、人参和萤火虫"
        "pedagogy" -> "黑板：粉笔画、地球仪、台灯和会自己画画的太阳"
        "ocean" -> "有俄罗斯岛大桥的海湾、带深潜器的科考船、鱼、海豹和珊瑚"
        "sport" -> "海湾边的体育场：跑道、跑者、记分牌和探照灯"
        "humanities" -> "版画中的老符拉迪沃斯托克：剧院、有轨电车、路灯和纸飞机"
        "oriental" -> "水墨与灯笼：雾中群山、宝塔、仙鹤和梅花"
        "economics" -> "版画中的金角湾：硬币、股票行情和蜡烛图山丘"
        "engineering" -> "港口：起重机、轮船、灯塔和蓝图"
        else -> ""
    }

    override val themeClassic = "经典"
    override val themeClassicNote = "简洁，蓝色和青绿色"
    override val themeByProfile = "按领域"

    /**
     * null means no field was chosen yet; otherwise the name follows 当前：.
     */
    override fun themeByProfileNote(name: String?): String =
        name?.let { "当前：$it" } ?: run {
            "尚未选择领域"
        }

    override val themeHint = "浅色或深色跟随系统。"
    override val font = "字体"
    override val fontStandard = "标准"
    override val fontStandardNote = "Noto Sans，一如既往"
    override val fontDyslexic = "适合阅读障碍"
    override val fontDyslexicNote = "OpenDyslexic：字母底部加重，不易翻转或混淆"
    override val fontSample = "Aa 中文"
    /**
     * Quotes the like property inside the text, so changing like also changes this line.
     */
    override fun likedSaid(name: String): String = "已标记“$like”：$name"
    override fun passedSaid(name: String): String = "已跳过：$name"
    override val voiceRecordingSaid = "正在录制语音消息"
    override val voiceSentSaid = "语音消息已发送"
    override val voiceCancelledSaid = "录音已取消"
    override val messageSentSaid = "消息已发送"

    /**
     * Only a truly empty string falls back to noSpeech; a string of spaces is not empty and is
     * quoted after 转写：.
     */
    override fun transcriptSaid(text: String): String =
        if (text.isEmpty()) noSpeech else "转写：$text"

    override val messageActions = "消息操作"
    override val openPhoto = "打开照片"
    override val account = "账号"
    override fun signedInAs(email: String): String = "已登录：$email"
    override val server = "服务器"
    override val staffSignInLink = "管理员和审核员登录"
    override val staffSignInTitle = "工作人员登录"
    override val staffSignInHeading = "服务管理"

    override val staffSignInText =
        "管理员和审核员使用登录名和密码登录，而不是邮箱验证码。"

    override val loginLabel = "登录名"
    override val passwordLabel = "密码"
    override val showPassword = "显示密码"
    override val hidePassword = "隐藏密码"
    override val adminPanelText = "企业审核、举报、用户和审核员。"
    override val moderationPanelText = "企业审核、举报和用户。"
    override val sectionCompanies = "企业"
    override val sectionReports = "举报"
    override val sectionUsers = "用户"
    override val sectionStaff = "工作人员"
    override val filterAll = "全部"
    override val filterPending = "待审核"
    override val filterOpenReports = "未处理"
    override val filterStudents = "学生"
    override val filterSupervisors = "导师"
    override val filterCompanies = "企业"

    /**
     * pending and approved are explicit; any other status is shown as rejected.
     */
    override fun approvalStatus(status: String): String = when (status) {
        "pending" -> "等待审核"
        "approved" -> "已通过"
        else -> "已拒绝"
    }

    override val approve = "通过"
    override val reject = "拒绝"
    override fun moderatorNote(note: String): String = "审核员备注：$note"
    override fun accountCreated(date: String): String = "注册于 $date"
    override val noPendingCompaniesTitle = "所有企业均已审核"

    override val noPendingCompaniesText =
        "新企业会出现在这里。通过后学生才能看到其职位。"

    override val showAllCompanies = "显示所有企业"
    override val noCompaniesTitle = "还没有企业"
    override val noCompaniesText = "企业注册后会出现在这里。"
    override val rejectCompanyTitle = "拒绝该企业？"

    /**
     * The company name is quoted; the text explains that its offers stay hidden until the profile
     * is edited and sent back for review.
     */
    override fun rejectCompanyText(name: String): String =
        "“$name”会看到你的备注。在企业修改资料之前，学生看不到其职位；修改后资料会重新提交审核。"

    override val rejectNoteLabel = "需要修改什么（可选）"

    override fun approveRejectConfirm(name: String): String =
        "“$name”会看到你的备注，并可以修改资料。"

    override val moderationNote = "给企业的备注（可选）"
    override val blocked = "已封禁"
    override val editUser = "编辑"
    override val blockUser = "封禁"
    override val unblock = "解封"

    override fun companyApprovedNotice(name: String): String =
        "“$name”已通过：学生可以看到其职位"

    override fun companyRejectedNotice(name: String): String = "“$name”已被拒绝"
    override fun reportFrom(name: String): String = "来自 $name 的举报"
    override val dismissReport = "驳回"

    /**
     * Only block gives the blocked text; any other resolution reads as dismissed.
     */
    override fun reportResolution(resolution: String): String =
        if (resolution == "block") "账号已封禁" else "举报已驳回"

    override val reportDismissedNotice = "举报已驳回"
    override val noReportsTitle = "没有举报"

    override val noReportsText =
        "有人举报聊天对象时，举报会出现在这里。"

    override val blockAccount = "封禁"
    override val unblockAccount = "解封"
    override fun blockTitle(name: String): String = "封禁“$name”？"

    override val blockText =
        "该账号将无法登录，其会话结束，资料和职位将从搜索中移除。" +
            "可以在“用户”中解封。"

    override fun accountBlockedNotice(name: String): String = "“$name”已封禁"
    override fun accountUnblockedNotice(name: String): String = "“$name”已解封"
    override val searchUsersHint = "姓名、企业或邮箱"
    override val noUsersFoundTitle = "未找到任何人"
    override val noUsersFoundText = "试试其他姓名、企业或邮箱。"
    override val blockedChip = "已封禁"

    /**
     * concern gives the milder chip; every other level reads as a violation.
     */
    override fun ethicsChip(level: String): String =
        if (level == "concern") "伦理回答存疑" else "回答违背伦理"

    /**
     * Same split for the longer note: concern describes a lower ranking, anything else a much
     * lower ranking and the hard fit.
     */
    override fun ethicsNote(level: String): String =
        if (level == "concern") "这位导师有一个回答在科研伦理上存疑。学生会看到提醒，其资料在搜索中排名下降。"
        else "这位导师的回答违背科研伦理。学生会看到提醒和“可能吃力”的契合度，其资料在搜索中排名大幅下降。"

    /**
     * reportsChip(2) reads 举报：2.
     */
    override fun reportsChip(n: Int): String = "举报：$n"
    override val noProfileYet = "还没有资料。"
    override val editProfile = "编辑资料"
    override val editProfileTitle = "编辑资料"

    override val editingSomeoneElse =
        "你正在修改他人的资料：资料主人会立即看到更改。" +
            "规则与资料主人相同。"

    override fun profileSavedFor(name: String): String = "资料已保存：$name"

    override val staffSectionText =
        "管理员管理一切。审核员审核企业、处理举报并封禁用户。"

    override val appointModerator = "任命审核员"
    override val newModeratorTitle = "新审核员"

    override val newModeratorText =
        "把登录名和密码交给审核员。首次登录后，应用会要求更改密码。"

    override val displayNameLabel = "姓名"
    /**
     * Login rule as text; the invalid_login error text states the same rule and adds the upper
     * bound of 32 characters.
     */
    override val loginRules = "拉丁字母、数字、点、连字符或下划线；至少 3 个，以字母开头"
    override val initialPasswordLabel = "首次登录密码"
    /**
     * Minimum length and the login clash are stated here; the invalid_password error text adds the
     * upper bound of 128.
     */
    override val passwordRules = "至少 8 个字符，不能与登录名相同"
    override val appoint = "任命"
    override val youChip = "你"
    override val passwordNotChangedChip = "密码未更改"
    override fun loginLine(login: String): String = "登录名：$login"
    override val newPasswordAction = "新密码"
    override fun setPasswordTitle(name: String): String = "新密码：$name"

    override val setPasswordText =
        "其会话将结束。用新密码登录后，应用会要求其更改密码。"

    override val dismissModerator = "解除"

    override fun dismissModeratorTitle(name: String): String =
        "解除“$name”？"

    override val dismissModeratorText =
        "审核员账号将被删除，登录名失效。其之前的决定保留。"

    override fun moderatorAppointedNotice(name: String): String =
        "$name 现在是审核员"

    override fun moderatorDismissedNotice(name: String): String =
        "$name 不再是审核员"

    override fun staffPasswordSetNotice(name: String): String =
        "密码已更改：$name"

    override val adminChatTitle = "管理员聊天"
    override val adminChatSubtitle = "仅管理员可见"
    override val adminChatsHint = "这是管理员聊天：审核员和用户看不到。"

    override val adminChatEmpty =
        "这里还很安静。只有管理员能看到此聊天中的消息。"

    override val adminChatNoMessages = "还没有消息"
    override fun youSaid(text: String): String = "你：$text"
    override val staffAccountTitle = "我的账号"

    override val adminRightsText =
        "你可以审核企业、处理举报、封禁用户并编辑其资料、任命" +
            "审核员，以及在管理员聊天中交流。"

    override val moderatorRightsText = "你可以审核企业、处理举报并封禁用户。"
    override val changeInitialPasswordTitle = "更改密码"

    override val changeInitialPasswordText =
        "你用别人给的密码登录，其他人也知道它。请设置你自己的密码。"

    override val changePasswordTitle = "更改密码"
    override val currentPasswordLabel = "当前密码"
    override val newPasswordLabel = "新密码"
    override val repeatPasswordLabel = "再次输入新密码"
    override val passwordsDiffer = "两次输入的新密码不一致"
    override val changePasswordAction = "更改密码"
    override val passwordChangedNotice = "密码已更改"
    override val staffNameLoginTitle = "姓名和登录名"

    override val staffNameLoginText =
        "登录名按你输入的样子显示，登录时不区分大小写。" +
            "更改登录名需要当前密码。"

    override val passwordForNewLoginLabel = "当前密码（用于新登录名）"
    override val staffAccountSavedNotice = "姓名和登录名已保存"
    override val privacyPolicy = "隐私政策"
    override val termsOfUse = "使用条款"
    override val consentDocument = "数据处理同意书"
    override val operatorLine = "© 2026 Studiosus。由个人 J. Doe 创建并运营。"

    override val legalBeforeRegistration =
        "注册前请阅读本服务的文件：在提交资料前，我们会征求你" +
            "对数据处理的同意。"

    /**
     * Square brackets enclose the parts naming the documents; dataConsentCheck below uses one
     * bracketed span in the same way.
     */
    override val acceptTermsCheck =
        "我接受[使用条款]并已阅读[隐私政策]"

    override val dataConsentCheck = "我[同意处理我的个人数据]"

    /**
     * The age of 14 here matches the guardian_consent_required error text.
     */
    override val guardianConsentCheck =
        "我未满 14 岁：我的父母或法定监护人已阅读这些文件并同意我注册"

    override val deleteAccount = "删除账号"
    override val deleteAccountQuestion = "永久删除你的账号？"

    override val deleteAccountText =
        "你的资料、配对、消息、你创建的群组和文件都将被删除，" +
            "且无法恢复。它们会在 30 天内从备份中清除。"

    override val deleteAccountConfirm = "删除"
    override val downloadApps = "下载应用：Android、Windows、macOS、Linux"
    override val otherAccounts = "此设备上的其他账号"
    /**
     * name and role are inserted as passed, e.g. 切换到 Anna（学生）; continueAs below uses the same
     * pattern.
     */
    override fun switchToAccount(name: String, role: String): String = "切换到 $name（$role）"
    override val addAnotherAccount = "登录另一个账号"

    override val addAnotherAccountHint =
        "当前账号会保留在设备上：点一下就能切回来，" +
            "无需重新登录。"

    override fun continueAs(name: String, role: String): String = "以 $name（$role）继续"
    override fun forgetAccount(name: String): String = "从此设备移除 $name"
    override val companyPendingTitle = "你的企业正在审核中"

    override val companyPendingText =
        "审核员会检查企业资料。通过之前，学生看不到" +
            "你的职位，但你已经可以编写职位了。"

    override val companyRejectedTitle = "你的企业未通过审核"

    override val companyRejectedText =
        "学生看不到你的职位。请修改企业资料：保存后会" +
            "重新提交审核。"

    override val expeditionsQuestionSupervisor = "你能带学生参加考察吗？"
    override val extrasTitle = "更多关于你"

    override val extrasHint =
        "这里的一切都是可选的。资料越完整，越容易找到彼此。"

    override val cityLabel = "城市"
    override val cityExample = "例如：符拉迪沃斯托克"

    /**
     * The flag alone picks between the supervisor and the student question.
     */
    override fun scheduleTitle(supervisor: Boolean) =
        if (supervisor) "你何时有空指导学生" else "你何时方便工作"

    override val scheduleHint =
        "适合见面和工作的日期和时段。一个时段可同时设在多天。"

    override val addTime = "添加时段"
    /**
     * day is one-based here: 1 is 周一 and 7 is 周日; getOrElse turns any other value, such as 0 or 8,
     * into an empty string instead of throwing.
     */
    override fun weekdayShort(day: Int) = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日").getOrElse(day - 1) { "" }
    override val timeFrom = "从"
    override val timeTo = "到"

    /**
     * Three slots per day matches the limit stated in the invalid_schedule error text.
     */
    override val timeConflict =
        "与已添加的时段重叠，或某天会超过三个时段。"

    override fun removeTime(time: String) = "移除 $time"
    override val scheduleOnCard = "时间安排"

    /**
     * skillsTitle(4, true) reads 你将传授的实践技能（4/15）; the 15 also appears in skillsFull and
     * invalid_skills.
     */
    override fun skillsTitle(n: Int, supervisor: Boolean) =
        (if (supervisor) "你将传授的实践技能" else "实践技能") + "（$n/15）"

    override fun skillsHint(supervisor: Boolean) = if (supervisor)
        "学生将使用的设备和方法：移液器、显微镜、PCR。"
    else "你会使用的设备和方法：移液器、显微镜、PCR、电烙铁。"

    override val addSkill = "添加技能"
    override val skillExample = "例如：使用移液器"

    override fun skillsFull(skill: String) =
        "已有 15 项技能，所以“$skill”放不下。请从列表中删除一项。"

    /**
     * Lists the allowed characters after the 2–40 bound; the skill text is quoted back.
     */
    override fun skillNotAdded(skill: String) =
        "“$skill”不符合要求：技能为 2 到 40 个字符，可用字母、数字、空格和 . , + # / ( ) -"

    override fun skillsOnCard(supervisor: Boolean) =
        if (supervisor) "将传授实践技能" else "实践技能"

    override fun conferencesQuestion(supervisor: Boolean) = if (supervisor)
        "你会帮学生准备学术会议吗？" else "你想在学术会议上发言吗？"

    override fun conferencesHint(supervisor: Boolean) = if (supervisor)
        "你是否帮学生准备报告并带他们参加会议。"
    else "在会议上介绍你的工作，先从学生会议开始。"

    /**
     * maybe splits by role; every value other than yes and maybe reads 否.
     */
    override fun conferencesAnswer(value: String, supervisor: Boolean) = when (value) {
        "yes" -> "是"
        "maybe" -> if (supervisor) "有时" else "也许"
        else -> "否"
    }

    override fun conferencesOnCard(value: String, supervisor: Boolean) = when (value) {
        "yes" -> if (supervisor) "帮学生准备学术会议" else "想在学术会议上发言"
        "maybe" -> if (supervisor) "有时帮学生准备学术会议" else "可能在学术会议上发言"
        else -> if (supervisor) "不帮学生准备学术会议" else "对学术会议不感兴趣"
    }

    override fun remoteQuestion(supervisor: Boolean) =
        if (supervisor) "学生能和你远程合作吗？" else "你能远程工作吗？"

    override fun remoteHint(supervisor: Boolean) = if (supervisor)
        "学生能否在其他城市通过网络参与。"
    else "比如你住在其他城市。"

    /**
     * Only value decides the text: yes gives 能, anything else 仅线下.
     */
    override fun remoteAnswer(value: String, supervisor: Boolean) =
        if (value == "yes") "能" else "仅线下"

    /**
     * Only the yes branch depends on the role; any other value gives 仅线下 for both.
     */
    override fun remoteOnCard(value: String, supervisor: Boolean) = if (value == "yes")
        (if (supervisor) "可远程合作" else "能远程工作")
    else "仅线下"

    override fun computerTitle(supervisor: Boolean) =
        if (supervisor) "学生需要的计算机技能" else "计算机技能"

    override fun computerHint(supervisor: Boolean) = if (supervisor)
        "你对学生的期望。" else "你使用电脑有多熟练。"

    /**
     * Levels 1 to 3 are named; any other number, 4 but also 0 or a negative value, reads as 编程.
     */
    override fun computerLevel(level: Int) = when (level) {
        1 -> "基础"
        2 -> "熟练"
        3 -> "高级"
        else -> "编程"
    }

    /**
     * Hints use the same buckets, so any level outside 1–3 shows the programming hint.
     */
    override fun computerLevelHint(level: Int) = when (level) {
        1 -> "邮件、文档、上网"
        2 -> "表格、幻灯片、查找论文"
        3 -> "统计、专业软件"
        else -> "自己编写程序和脚本"
    }

    /**
     * Joins a role-dependent prefix with computerLevel: computerOnCard(2, false) gives 计算机技能：熟练.
     */
    override fun computerOnCard(level: Int, supervisor: Boolean) =
        (if (supervisor) "所需计算机技能：" else "计算机技能：") +
            computerLevel(level)

    override val grantsTitle = "为资助项目招收学生"

    override val grantsHint =
        "如果你在为资助项目招收学生就勾选：只在项目期间，不是长期工作。"

    override val grantsOnCard = "为资助项目招收学生"
    override val lblComputer = "计算机："
    override val lblGrants = "资助项目"
    /**
     * worksTitle(3) reads 成果和发表（3/20）.
     */
    override fun worksTitle(n: Int) = "成果和发表（$n/20）"

    override fun worksHint(supervisor: Boolean) = if (supervisor)
        "你的论文、报告、项目和奖项：学生能更清楚你做什么。"
    else "论文、报告、奖项、项目，注明年份，有链接的附上链接。"

    /**
     * Four kinds are named; any other kind reads as 其他.
     */
    override fun workKind(kind: String) = when (kind) {
        "article" -> "论文"
        "talk" -> "报告"
        "project" -> "项目"
        "award" -> "奖项"
        else -> "其他"
    }

    override val workTitleLabel = "标题"

    override fun workTitleExample(kind: String) = when (kind) {
        "article" -> "论文标题和期刊"
        "talk" -> "报告主题和会议"
        "project" -> "项目内容和你的角色"
        "award" -> "例如：生物奥赛获奖者"
        else -> "是什么"
    }

    override val workYear = "年份"
    override val workLink = "链接（可选）"
    override val addWork = "添加"
    override val removeWork = "移除"
    /**
     * The three-character minimum matches the invalid_works error text.
     */
    override val workTitleShort = "每项成果都需要至少 3 个字符的标题。"
    /**
     * Quotes the work's title so the user knows which entry is wrong; the 1950–2100 range is
     * stated in text only.
     */
    override fun workYearWrong(title: String) = "“$title”：年份应在 1950 到 2100 之间。"

    override fun workLinkWrong(title: String) =
        "“$title”：这看起来不像链接。示例：https://doi.org/…"

    override val worksOnCard = "成果和发表"
    override val linksTitle = "链接"
    override val linksHint = "只有和你有聊天的人能看到。"
    override val telegramLabel = "Telegram"
    override val vkLabel = "VK"
    override val ownLinkLabel = "个人主页"
    override val ownLinkExample = "网站、ORCID、Google Scholar"

    override val badTelegram =
        "这看起来不像 Telegram 用户名：5 到 32 个拉丁字母、数字和 _，如 @username。"

    override val badVk = "这看起来不像 VK 页面。示例：vk.com/username"
    override val badLink = "这看起来不像链接。示例：example.com"
    /**
     * photosTitle(2) reads 照片（2/6）; too_many_photos states the same six.
     */
    override fun photosTitle(n: Int) = "照片（$n/6）"

    override val photosHint =
        "展示工作中的你、你的实验室、一次考察。它们显示在资料头像之后。"

    override val addPhoto = "添加照片"
    override val photoActions = "照片选项"
    override val photoMakeFirst = "设为第一张"
    override val photoDelete = "删除照片"
    override val profileUnavailable = "该资料不可用。"
    override val ratingTitle = "学生评分"

    /**
     * The average is formatted by oneDecimal and the count is printed as is, e.g. ending with · 12
     * 个评分 for twelve ratings.
     */
    override fun ratingLine(average: Double, count: Int) =
        "${oneDecimal(average)} / 5 · $count 个评分"

    override val noRatingsYet = "还没有评分"
    override val yourRating = "你的评分"
    /**
     * starsOf(4) reads 4 / 5.
     */
    override fun starsOf(n: Int) = "$n / 5"
    override val removeRating = "移除"

    override val ratingNote =
        "评分是匿名的：导师看不到，学生只能看到平均分。"

    override val rateNeedsChat =
        "和导师有聊天后才能为其评分。"

    override val ratingSaved = "评分已保存"
    override val ratingRemoved = "评分已移除"
    override val sortRating = "按评分"
    override val sortCity = "按城市"
    override val sortRemote = "按远程工作"
    override val sortGrants = "按资助项目招生"
    override val sortConferences = "按学术会议"
    override val sortComputer = "按计算机技能"
    override val sortSkills = "按实践技能"
    override val sortWorks = "按成果"
    override val deleteMessage = "删除"
    override val deleteMessageQuestion = "删除这条消息？"

    override val deleteMessageText =
        "消息将对你们双方消失。此操作无法撤销。"

    override val deleteMessageTextGroup =
        "消息将对群里所有人消失。此操作无法撤销。"

    override val messageDeleted = "消息已删除"
    override val messageDeletedSaid = "消息已删除"
    override val bugReportTitle = "报告问题"

    override val bugReportNote =
        "有什么不正常吗？写下来：管理员会阅读。"

    override val bugReportButton = "描述问题"

    override val bugReportHint =
        "描述哪里出了问题，以及之前你做了什么。应用版本和设备信息会自动附上。"

    override val bugReportExample =
        "例如：我发送照片后聊天关闭了"

    override val bugReportSent = "谢谢！你的报告已发送给管理员。"
    override val sectionBugs = "问题"
    override val filterNewBugs = "新的"
    override val noBugReportsTitle = "没有问题报告"

    override val noBugReportsText =
        "有人在应用设置中描述问题时，会显示在这里。"

    override val bugReportResolve = "已解决"
    override val bugReportResolved = "已解决"
    override val bugReportReopen = "退回新的"
    override val captchaTitle = "你是人类吗？"
    override val captchaQuestion = "请选出伊比利亚叽喳柳莺"

    override val captchaMissed =
        "不是这只。提示：伊比利亚叽喳柳莺背部更绿，眉纹鲜黄，腹部白色，腿色浅。这是新图片。"

    /**
     * captchaPicture(2) reads 鸟 2.
     */
    override fun captchaPicture(n: Int) = "鸟 $n"
    override val captchaPick = "选择"
    override val captchaOther = "换一组图片"

    /**
     * Maps error codes to sentences. Some codes share a text: email_domain_not_allowed and
     * email_not_fefu, captcha_expired and captcha_required, and invalid_after, invalid_action and
     * invalid_status each reuse one sentence; invalid_telegram, invalid_vk and invalid_link return
     * badTelegram, badVk and badLink; staff_locked reads LOCK_MINUTES. status is looked at only
     * for codes that are not listed.
     */
    override fun error(code: String, status: Int): String = when (code) {
        "video_not_supported" -> "该服务器不接收视频。请选择照片或 GIF。"
        "invalid_video" -> "无法读取视频。MP4、MOV 或 WebM 均可。"
        "video_too_large" -> "视频超过 50 MB：请选短一些的。"
        "gif_too_big" -> "GIF 太大：不超过 640×640 像素即可。"
        "gif_too_long" -> "GIF 太长：请选短一些的。"
        "invalid_voice" -> "无法读取语音消息。请重新录制。"
        "voice_too_long" -> "语音消息最长三分钟。"
        "mic_denied" -> "无法使用麦克风。请在浏览器或手机设置中允许。"
        "mic_unavailable" -> "未找到麦克风，或其他应用正在使用。"
        "mic_insecure" -> "浏览器只允许 HTTPS 或 localhost 网站使用麦克风。请通过这样的地址打开应用。"
        "sound_unsupported" -> "此设备暂不能播放语音消息：请在浏览器、电脑或 Android 应用中打开聊天。"
        "mic_unsupported" -> "此设备暂不能录音：语音消息和通话可在 Android 应用、电脑和浏览器中使用。"
        "calls_unsupported" -> "此设备不支持通话。"

        "name_email_mismatch" -> "该服务器会检查姓名与邮箱是否一致，而它们不一致。新版服务器不再要求这一点。"
        "invalid_email_format" -> "服务器不接受这个地址。请升级服务器：新版本接受任何邮箱。"
        "email_domain_not_allowed" -> "该服务器只接受本机构的邮箱地址。"
        "email_not_fefu" -> "该服务器只接受本机构的邮箱地址。"
        "invalid_telegram" -> badTelegram
        "invalid_vk" -> badVk
        "invalid_link" -> badLink
        "invalid_website" -> "这看起来不像网站地址。示例：example.com"
        "storage_quota_exceeded" -> "你的聊天文件空间已满。请发送文字，或删除旧聊天。"

        "upload_not_found" -> "未找到上传内容：请重新发送视频。"
        "readiness_required" -> "请填写工作准备程度。"
        "invalid_schedule" -> "请检查时间安排：整点或半点，同一天内不重叠，每天最多三个时段。"
        "invalid_readiness" -> "请检查准备程度的数值。"
        "invalid_title" -> "职位名称需要 3 到 120 个字符。"
        "invalid_description" -> "描述需要 20 到 3000 个字符。"
        "invalid_questionnaire" -> "问卷不完整或已过时：请回答所有问题或更新应用。"
        "invalid_languages" -> "请从列表中最多勾选 10 种语言。"
        "invalid_skills" -> "技能：最多 15 项，每项 2 到 40 个字符。"
        "tags_required" -> "请为职位至少添加一个方向。"
        "invalid_remote" -> "请重新回答关于远程工作的问题。"
        "invalid_computer_level" -> "请重新选择计算机技能。"
        "invalid_conferences" -> "请重新回答关于学术会议的问题。"
        "invalid_after" -> "应用发送了服务器无法理解的请求。请更新应用。"
        "invalid_language" -> "请从列表中选择语言。"
        "invalid_language_levels" -> "只能为已勾选的语言设置水平。"
        "invalid_company_name" -> "企业名称：2 到 100 个字符，至少包含一个字母。"
        "invalid_event_title" -> "活动标题：3 到 120 个字符。"
        "invalid_event_description" -> "活动描述：20 到 3000 个字符。"
        "invalid_event_kind" -> "请选择活动类型。"
        "invalid_event_format" -> "请选择举办方式：线下、线上或两者。"
        "invalid_event_city" -> "请填写城市（不超过 120 个字符）。"
        "invalid_event_place" -> "请填写地址（不超过 200 个字符）。"
        "invalid_event_link" -> "这看起来不像链接。示例：meet.example.com/…"
        "invalid_capacity" -> "名额：1 到 10,000。"
        "event_in_past" -> "该开始时间已过：请选择将来的时间。"
        "invalid_event_time" -> "请检查时间：结束晚于开始，最长一周，且在两年之内。"
        "invalid_event_news" -> "消息：2 到 1000 个字符。"
        "event_over" -> "活动已结束。"
        "event_full" -> "名额已满。"
        "event_cancelled" -> "活动已取消。"
        "event_not_found" -> "活动已被删除或不再可用。"
        "offer_not_found" -> "该职位已被删除或不再可用。"
        "profile_incomplete" -> "请先填写资料。"
        "offer_closed" -> "该职位已不再接收申请。"
        "captcha_wrong" -> "那不是伊比利亚叽喳柳莺。请再试一次。"
        "captcha_expired" -> "图片已过期：请在新图片中选出这种鸟。"
        "captcha_busy" -> "登录的人太多了。请一分钟后再试。"
        "captcha_required" -> "图片已过期：请在新图片中选出这种鸟。"
        "questionnaire_required" -> "导师需要完成问卷。"
        "questionnaire_failed" -> "问卷未通过。"
        "questionnaire_paused" -> "问卷暂不可用。请稍后再试。"
        "not_student" -> "此问卷仅供学生填写。"
        "not_supervisor" -> "此问卷仅供导师填写。"
        "too_many_tags" -> "方向不能超过 10 个。"

        "payload_too_large" -> "文件超过 5 MB。"
        "too_many_photos" -> "已有 6 张照片：删除一张才能添加。"
        "file_not_found" -> "文件已被删除或不可用。"
        "photo_not_found" -> "该照片已不存在。"
        "invalid_image" -> "无法读取照片。JPEG、PNG 或 GIF 均可。"
        "invalid_image_size" -> "照片太小（小于 64×64）或太大。"
        "invalid_file" -> "无法发送此文件：聊天只接受照片、视频和语音消息。"
        "message_not_found" -> "未找到消息：聊天可能已关闭。"
        "not_your_message" -> "只能删除自己的消息。"
        "already_swiped" -> "你已经回应过这个人了。"
        "not_voice" -> "只能转写语音消息。"
        "transcripts_off" -> "该服务器不转写语音消息。"
        "transcript_failed" -> "无法转写语音消息。请稍后再试。"
        "cannot_dismiss_admin" -> "不能解除管理员。"
        "email_send_failed" -> "无法发送邮件。请稍后再试。"
        "invalid_message" -> "消息为空或太长。"
        "user_not_found" -> "此人已不可用。"
        "match_not_found" -> "此人已不可用。"
        "application_not_found" -> "未找到申请：学生可能已撤回。"
        "report_not_found" -> "未找到举报。"
        "invalid_reason" -> "请描述举报原因（至少 3 个字符）。"
        "too_many_news" -> "每个活动最多 50 条消息。"
        "staff_locked" -> "连续输错密码次数过多。该登录名已锁定 $LOCK_MINUTES 分钟。"
        "account_not_found" -> "没有使用此邮箱的资料。请创建一个。"
        "wrong_password" -> "当前密码错误。"
        "same_password" -> "新密码与当前密码相同：请另选一个。"
        "use_own_password_form" -> "请在“资料”页更改你自己的密码。"
        "group_not_found" -> "未找到群组：你可能已被移出，或群组已被删除。"
        "not_group_owner" -> "只有群主能这样做。"
        "member_not_found" -> "此人已不在群组中。"
        "member_conflict" -> "无法将此人加入群组。"
        "invalid_group_title" -> "群组名称：2 到 60 个字符。"
        "too_many_groups" -> "最多可创建 50 个群组。"
        "group_full" -> "一个群组最多 30 人。"
        "invalid_group_members" -> "请从你的聊天中至少选择一人。"
        "invalid_stars" -> "评分为 1 到 5 星。"
        "bug_report_not_found" -> "该问题报告已不存在。"
        "too_many_events" -> "最多 50 个活动：请删除过去的活动再添加新的。"
        "too_many_offers" -> "最多 50 个职位：请删除旧职位再添加新的。"
        "login_taken" -> "该登录名已被占用。"
        "captcha_unreadable" -> "无法显示图片。请再试一次。"
        "invalid_action" -> "应用发送了服务器无法理解的请求。请更新应用。"
        "consent_required" -> "需要同意处理个人数据。"
        "invalid_letter" -> "信太长：不超过 1000 个字符。"
        "already_invited" -> "该学生已被邀请聊天。"
        "already_applied" -> "你已申请过该职位。"
        "invalid_status" -> "应用发送了服务器无法理解的请求。请更新应用。"
        "guardian_consent_required" -> "未满 14 岁须经父母或法定监护人同意才能注册。"
        "account_blocked" -> "该账号已被封禁。"
        "invalid_bio" -> "描述太长。"
        "invalid_pay" -> "薪酬：不超过 60 个字符。"
        "invalid_display_name" -> "姓名：2 到 60 个字符。"
        "invalid_profile_city" -> "城市最多 60 个字符。"
        "invalid_headline" -> "请填写年级、学年或职位。"
        "invalid_works" -> "请检查成果：每项标题至少 3 个字符，年份在 1950 到 2100 之间，链接形如 https://…"
        "invalid_expeditions" -> "请回答关于考察的问题。"
        "invalid_interest" -> "兴趣：2–40 个字符；字母、数字、空格和 . + # / -"
        "too_many_interests" -> "兴趣不能超过 10 个。"
        "interests_required" -> "请至少添加一个科研兴趣。"
        "invalid_tag" -> "方向：2–40 个字符；字母、数字、空格和 . + # / -"
        "invalid_role" -> "请选择你的身份：学生、导师或企业。"
        "invalid_format" -> "请选择工作形式。"
        "invalid_fields" -> "请从列表中选择一到三个领域。"
        "invalid_kind" -> "请选择你提供的内容：实习、工作、实践或项目。"
        "invalid_email" -> "邮箱地址无效。"
        "invalid_password" -> "密码：8 到 128 个字符，不能全是空格，也不能与登录名相同。"
        "invalid_credentials" -> "登录名或密码错误。"
        "login_is_password" -> "登录名不能与密码相同。"
        "invalid_login" -> "登录名：3 到 32 个拉丁字母、数字、点、连字符或下划线，以字母开头。"
        "invalid_code" -> "验证码错误或已过期。"
        "invalid_refresh_token" -> "该账号在此设备上的登录已过期。请重新登录。"
        "already_resolved" -> "该举报已处理。"
        "code_recently_sent" -> "验证码刚刚发送。一分钟后可再次获取。"
        "invalid_first_name" -> "名：只能包含字母、连字符和空格。"
        "invalid_last_name" -> "姓：只能包含字母、连字符和空格。"
        "invalid_middle_name" -> "父称：只能包含字母、连字符和空格。"
        "invalid_age" -> "年龄：10 到 99。"
        "invalid_city" -> "请输入城市（不超过 120 个字符）或选择远程工作。"
        "too_many_bug_reports" -> "一小时内报告太多。请稍后再试。"
        "invalid_bug_report" -> "请更详细地描述问题：10 到 4000 个字符。"
        "server_busy" -> "服务器正忙。请一分钟后再试。"
        "network" -> "无法连接服务器。请检查网络和服务器地址。"
        "invalid_school" -> "请填写你的学校或单位。"
        "already_registered" -> "该邮箱已有资料。请登录。"
        "invalid_note" -> "备注太长：最多 500 个字符。"
        "media_locked" -> "双方互发消息后，即可发送照片、视频、语音消息和通话。"
        "member_chat_locked" -> "中学生需在双方于私聊中互发消息后才能添加。"
        "wrong_role" -> "你的身份无法使用此功能。"
        else -> when (status) {
            // Checked only when the code is not listed above, so a listed code always wins over
            // its status.
            401 -> "会话已过期。请重新登录。"
            // 429 gets a wait message; any other status, such as 500, is quoted in the generic
            // server error: 服务器错误（500）。
            429 -> "请求过多。请稍候。"
            else -> "服务器错误（$status）。请稍后再试。"
        }
    }

    /**
     * A null error shows the generic loadFailed text; any other throwable is handed to errorOf.
     */
    override fun errorText(e: Throwable?): String = if (e == null) loadFailed else errorOf(e)
}
