/*
 * Keeps a 996-entry int table, filled once by the static initializer, and uses it for two jobs:
 * building an ordered array of HookType constants and supplying the second argument when a hook
 * request is handed to ClientScript.executeHook. initLookupTable writes each entry as an
 * expression of XOR, AND, NOT, shifts, additions and String.length() calls on fixed literals, so
 * reading a value means evaluating that expression under Java operator precedence. Entry 0 sizes
 * the array that getHookTypes returns, entries 1 to 994 choose the slot for each HookType, and
 * entry 995 goes to executeHook. Both public methods catch RuntimeException, pass it to
 * ExceptionWrapper.wrap with a fixed tag string and throw the result, while instances are Node
 * subclasses whose public fields nothing in this file reads.
 */
package dorvefen.clientscripts;

import dorvefen.ExceptionWrapper;
import dorvefen.Font;
import dorvefen.IComponentDefinition;
import dorvefen.cacheables.Node;

/**
 * Each instance is a set of public fields on top of Node, and executeHookInner hands the whole
 * object to ClientScript.executeHook, so how the fields are used is decided outside this class. No
 * field has an initializer and no constructor is declared, so object and String fields start null,
 * the boolean starts false and the ints start at zero until a caller sets them.
 */
public class HookRequest extends Node {
   /**
    * Table shared by both public methods. It has no initializer of its own, so the assignment in
    * initLookupTable is the only one it gets. Static initializers run in textual order, so a
    * declaration with its own initializer placed below the static block would overwrite the filled
    * table. After class initialisation nothing here reassigns the reference, so every getHookTypes
    * call reads the same values.
    */
   private static int[] constantIndices;
   /**
    * Public, mutable and never read or written inside this class, like the other instance fields
    * below; whatever it holds travels with the request into ClientScript.executeHook.
    */
   public Object[] objectArgs;
   public boolean booleanFlag;
   public IComponentDefinition source;
   public IComponentDefinition iCompDefs2;
   public int argIndex;
   public int slotIndex;
   public int scriptId;
   /**
    * Static, so one value is shared by every HookRequest and by any code that refers to
    * HookRequest.font; it starts null and nothing in this class assigns it.
    */
   public static Font font;
   public int paramCount;
   public String stringArg;
   public int hookIndex;
   public int option;

   // Fills the index lookup table used by the methods below.
   static {
      // Runs once during class initialisation, before either static method can run, which is why
      // neither method checks constantIndices for null. If initLookupTable threw, the JVM would
      // report ExceptionInInitializerError, and every later use of the class would fail with
      // NoClassDefFoundError.
      initLookupTable();
   }

   /**
    * Hands the given request to ClientScript.executeHook along with table entry 995, which
    * evaluates to 200000. The request is passed through unchanged and unchecked, so a null request
    * reaches executeHook as null. Apart from the exception wrapping below, this method adds no
    * behaviour of its own and returns nothing.
    */
   public static void executeHookInner(HookRequest hookRequest) {
      try {
         // The second argument is read from the table on each call rather than held in a constant,
         // so changing the expression for entry 995 in initLookupTable changes the argument for
         // every call.
         ClientScript.executeHook(hookRequest, constantIndices[995]);
      } catch (RuntimeException e) {
         // Only RuntimeException is caught and wrapped; Errors such as StackOverflowError are not
         // RuntimeExceptions and propagate unwrapped.
         throw ExceptionWrapper.wrap(e, "si.b()");
      }
      "".length();
   }

   /**
    * Builds a new array on each call, so a caller can change its contents without affecting later
    * calls or other callers. Slot positions come from the table, not from statement order: each
    * line writes hookTypes[constantIndices[k]] for k from 1 to 994. For every entry traced in
    * initLookupTable below, entry k evaluates to k - 1, so the k-th statement fills slot k - 1 and
    * the array lists the constants in the order they appear here.
    */
   public static HookType[] getHookTypes() {
      try {
         // Entry 0 evaluates to 994, giving slots 0 to 993. A slot that no statement targets stays
         // null. A table entry of 994 or more, or below zero, would throw
         // ArrayIndexOutOfBoundsException, which the catch below wraps.
         HookType[] hookTypes = new HookType[constantIndices[0]];
         // Entry 1 is "".length(), which is 0, so TYPE_4480 becomes the first element.
         hookTypes[constantIndices[1]] = HookType.TYPE_4480;
         hookTypes[constantIndices[2]] = HookType.TYPE_5133;
         hookTypes[constantIndices[3]] = HookType.TYPE_4613;
         hookTypes[constantIndices[4]] = HookType.TYPE_4233;
         // Entry 5 is 1 << (1 << 1), which is 4, so TYPE_4393 goes in slot 4. Moving this
         // statement elsewhere in the method would leave the result unchanged, because the slot
         // comes from the table index and not from the line's position.
         hookTypes[constantIndices[5]] = HookType.TYPE_4393;
         // Entry 6 evaluates to 5, so TYPE_4953 goes in slot 5. Entries 1 to 994 must stay
         // distinct: two equal entries would let the later statement overwrite the earlier
         // constant and leave another slot null.
         hookTypes[constantIndices[6]] = HookType.TYPE_4953;
         hookTypes[constantIndices[7]] = HookType.TYPE_4956;
         // Entry 8 works out to 7, so TYPE_4286 fills slot 7, right after slot 6, which entry 7 (3
         // << 1) fills.
         hookTypes[constantIndices[8]] = HookType.TYPE_4286;
         hookTypes[constantIndices[9]] = HookType.TYPE_4301;
         hookTypes[constantIndices[10]] = HookType.TYPE_4772;
         hookTypes[constantIndices[11]] = HookType.TYPE_4864;
         hookTypes[constantIndices[12]] = HookType.TYPE_4865;
         hookTypes[constantIndices[13]] = HookType.TYPE_4915;
         hookTypes[constantIndices[14]] = HookType.TYPE_4857;
         hookTypes[constantIndices[15]] = HookType.TYPE_4977;
         hookTypes[constantIndices[16]] = HookType.TYPE_4599;
         // Entry 17 is 1 << (1 << (1 << 1)), which is 1 << 4 = 16, so TYPE_5071 takes slot 16.
         hookTypes[constantIndices[17]] = HookType.TYPE_5071;
         hookTypes[constantIndices[18]] = HookType.TYPE_4382;
         hookTypes[constantIndices[19]] = HookType.TYPE_4819;
         hookTypes[constantIndices[20]] = HookType.TYPE_4960;
         // Entry 21 evaluates to 20, so TYPE_5156 goes there. Replacing the constant on this line
         // changes slot 20 only, as long as the index expression is left alone.
         hookTypes[constantIndices[21]] = HookType.TYPE_5156;
         hookTypes[constantIndices[22]] = HookType.TYPE_4481;
         hookTypes[constantIndices[23]] = HookType.TYPE_4776;
         hookTypes[constantIndices[24]] = HookType.TYPE_4277;
         hookTypes[constantIndices[25]] = HookType.TYPE_4789;
         hookTypes[constantIndices[26]] = HookType.TYPE_4997;
         hookTypes[constantIndices[27]] = HookType.TYPE_4524;
         hookTypes[constantIndices[28]] = HookType.TYPE_4548;
         hookTypes[constantIndices[29]] = HookType.TYPE_4326;
         hookTypes[constantIndices[30]] = HookType.TYPE_4624;
         hookTypes[constantIndices[31]] = HookType.TYPE_4878;
         hookTypes[constantIndices[32]] = HookType.TYPE_5019;
         // Entry 33 evaluates to 32, giving TYPE_4949 slot 32.
         hookTypes[constantIndices[33]] = HookType.TYPE_4949;
         hookTypes[constantIndices[34]] = HookType.TYPE_5076;
         hookTypes[constantIndices[35]] = HookType.TYPE_4674;
         hookTypes[constantIndices[36]] = HookType.TYPE_4549;
         hookTypes[constantIndices[37]] = HookType.TYPE_4722;
         hookTypes[constantIndices[38]] = HookType.TYPE_4825;
         hookTypes[constantIndices[39]] = HookType.TYPE_4491;
         hookTypes[constantIndices[40]] = HookType.TYPE_4525;
         hookTypes[constantIndices[41]] = HookType.TYPE_5017;
         hookTypes[constantIndices[42]] = HookType.TYPE_4349;
         hookTypes[constantIndices[43]] = HookType.TYPE_4476;
         hookTypes[constantIndices[44]] = HookType.TYPE_4518;
         hookTypes[constantIndices[45]] = HookType.TYPE_4718;
         hookTypes[constantIndices[46]] = HookType.TYPE_4536;
         hookTypes[constantIndices[47]] = HookType.TYPE_4260;
         hookTypes[constantIndices[48]] = HookType.TYPE_4459;
         hookTypes[constantIndices[49]] = HookType.TYPE_4416;
         // Entry 50 evaluates to 49, so TYPE_4913 goes in slot 49, the fiftieth element of the
         // returned array.
         hookTypes[constantIndices[50]] = HookType.TYPE_4913;
         hookTypes[constantIndices[51]] = HookType.TYPE_4780;
         hookTypes[constantIndices[52]] = HookType.TYPE_4852;
         hookTypes[constantIndices[53]] = HookType.TYPE_4604;
         hookTypes[constantIndices[54]] = HookType.TYPE_4406;
         hookTypes[constantIndices[55]] = HookType.TYPE_4216;
         hookTypes[constantIndices[56]] = HookType.TYPE_4894;
         hookTypes[constantIndices[57]] = HookType.TYPE_4939;
         hookTypes[constantIndices[58]] = HookType.TYPE_4457;
         hookTypes[constantIndices[59]] = HookType.TYPE_4838;
         hookTypes[constantIndices[60]] = HookType.TYPE_4846;
         hookTypes[constantIndices[61]] = HookType.TYPE_4688;
         hookTypes[constantIndices[62]] = HookType.TYPE_4603;
         hookTypes[constantIndices[63]] = HookType.TYPE_4641;
         hookTypes[constantIndices[64]] = HookType.TYPE_4656;
         // Entry 65 is 1 << 6, which is 64, so TYPE_4435 takes slot 64.
         hookTypes[constantIndices[65]] = HookType.TYPE_4435;
         hookTypes[constantIndices[66]] = HookType.TYPE_4591;
         hookTypes[constantIndices[67]] = HookType.TYPE_4934;
         hookTypes[constantIndices[68]] = HookType.TYPE_4261;
         hookTypes[constantIndices[69]] = HookType.TYPE_5132;
         hookTypes[constantIndices[70]] = HookType.TYPE_4399;
         hookTypes[constantIndices[71]] = HookType.TYPE_4424;
         hookTypes[constantIndices[72]] = HookType.TYPE_4299;
         hookTypes[constantIndices[73]] = HookType.TYPE_4629;
         hookTypes[constantIndices[74]] = HookType.TYPE_5097;
         hookTypes[constantIndices[75]] = HookType.TYPE_4332;
         hookTypes[constantIndices[76]] = HookType.TYPE_4971;
         hookTypes[constantIndices[77]] = HookType.TYPE_5055;
         hookTypes[constantIndices[78]] = HookType.TYPE_4767;
         hookTypes[constantIndices[79]] = HookType.TYPE_4848;
         hookTypes[constantIndices[80]] = HookType.TYPE_4306;
         hookTypes[constantIndices[81]] = HookType.TYPE_4663;
         hookTypes[constantIndices[82]] = HookType.TYPE_5023;
         hookTypes[constantIndices[83]] = HookType.TYPE_4951;
         hookTypes[constantIndices[84]] = HookType.TYPE_4922;
         hookTypes[constantIndices[85]] = HookType.TYPE_4203;
         hookTypes[constantIndices[86]] = HookType.TYPE_4946;
         hookTypes[constantIndices[87]] = HookType.TYPE_4278;
         hookTypes[constantIndices[88]] = HookType.TYPE_4820;
         hookTypes[constantIndices[89]] = HookType.TYPE_4973;
         hookTypes[constantIndices[90]] = HookType.TYPE_4443;
         hookTypes[constantIndices[91]] = HookType.TYPE_5137;
         hookTypes[constantIndices[92]] = HookType.TYPE_4196;
         hookTypes[constantIndices[93]] = HookType.TYPE_4236;
         hookTypes[constantIndices[94]] = HookType.TYPE_5015;
         hookTypes[constantIndices[95]] = HookType.TYPE_4623;
         hookTypes[constantIndices[96]] = HookType.TYPE_4715;
         // Entry 97 is 3 << 5, which is 96, so TYPE_4537 takes slot 96.
         hookTypes[constantIndices[97]] = HookType.TYPE_4537;
         hookTypes[constantIndices[98]] = HookType.TYPE_4244;
         hookTypes[constantIndices[99]] = HookType.TYPE_4563;
         hookTypes[constantIndices[100]] = HookType.TYPE_4980;
         hookTypes[constantIndices[101]] = HookType.TYPE_5123;
         hookTypes[constantIndices[102]] = HookType.TYPE_4266;
         hookTypes[constantIndices[103]] = HookType.TYPE_4651;
         hookTypes[constantIndices[104]] = HookType.TYPE_4510;
         hookTypes[constantIndices[105]] = HookType.TYPE_5039;
         hookTypes[constantIndices[106]] = HookType.TYPE_4677;
         hookTypes[constantIndices[107]] = HookType.TYPE_4430;
         hookTypes[constantIndices[108]] = HookType.TYPE_4307;
         hookTypes[constantIndices[109]] = HookType.TYPE_4541;
         hookTypes[constantIndices[110]] = HookType.TYPE_4645;
         hookTypes[constantIndices[111]] = HookType.TYPE_4584;
         hookTypes[constantIndices[112]] = HookType.TYPE_4498;
         hookTypes[constantIndices[113]] = HookType.TYPE_5143;
         hookTypes[constantIndices[114]] = HookType.TYPE_4478;
         hookTypes[constantIndices[115]] = HookType.TYPE_4881;
         hookTypes[constantIndices[116]] = HookType.TYPE_4341;
         hookTypes[constantIndices[117]] = HookType.TYPE_4428;
         hookTypes[constantIndices[118]] = HookType.TYPE_4509;
         hookTypes[constantIndices[119]] = HookType.TYPE_4300;
         hookTypes[constantIndices[120]] = HookType.TYPE_4374;
         hookTypes[constantIndices[121]] = HookType.TYPE_4880;
         hookTypes[constantIndices[122]] = HookType.TYPE_5001;
         hookTypes[constantIndices[123]] = HookType.TYPE_4328;
         hookTypes[constantIndices[124]] = HookType.TYPE_4552;
         hookTypes[constantIndices[125]] = HookType.TYPE_5158;
         hookTypes[constantIndices[126]] = HookType.TYPE_5089;
         hookTypes[constantIndices[127]] = HookType.TYPE_5077;
         // Entry 128 sums four terms to 127, so TYPE_5171 fills slot 127. The next statement's
         // entry 129 is 1 << 7, which puts TYPE_4547 at slot 128.
         hookTypes[constantIndices[128]] = HookType.TYPE_5171;
         hookTypes[constantIndices[129]] = HookType.TYPE_4547;
         hookTypes[constantIndices[130]] = HookType.TYPE_4620;
         hookTypes[constantIndices[131]] = HookType.TYPE_4237;
         hookTypes[constantIndices[132]] = HookType.TYPE_4391;
         hookTypes[constantIndices[133]] = HookType.TYPE_5116;
         hookTypes[constantIndices[134]] = HookType.TYPE_4826;
         hookTypes[constantIndices[135]] = HookType.TYPE_4889;
         hookTypes[constantIndices[136]] = HookType.TYPE_4721;
         hookTypes[constantIndices[137]] = HookType.TYPE_5115;
         hookTypes[constantIndices[138]] = HookType.TYPE_4410;
         hookTypes[constantIndices[139]] = HookType.TYPE_4750;
         hookTypes[constantIndices[140]] = HookType.TYPE_4282;
         hookTypes[constantIndices[141]] = HookType.TYPE_4256;
         hookTypes[constantIndices[142]] = HookType.TYPE_4441;
         hookTypes[constantIndices[143]] = HookType.TYPE_4792;
         hookTypes[constantIndices[144]] = HookType.TYPE_4802;
         // Entry 145 is 9 << 4, which is 144, so TYPE_4353 goes in slot 144.
         hookTypes[constantIndices[145]] = HookType.TYPE_4353;
         hookTypes[constantIndices[146]] = HookType.TYPE_4545;
         hookTypes[constantIndices[147]] = HookType.TYPE_4321;
         hookTypes[constantIndices[148]] = HookType.TYPE_5105;
         hookTypes[constantIndices[149]] = HookType.TYPE_5152;
         hookTypes[constantIndices[150]] = HookType.TYPE_4644;
         hookTypes[constantIndices[151]] = HookType.TYPE_5119;
         hookTypes[constantIndices[152]] = HookType.TYPE_4943;
         hookTypes[constantIndices[153]] = HookType.TYPE_4392;
         hookTypes[constantIndices[154]] = HookType.TYPE_4195;
         hookTypes[constantIndices[155]] = HookType.TYPE_4640;
         hookTypes[constantIndices[156]] = HookType.TYPE_4691;
         hookTypes[constantIndices[157]] = HookType.TYPE_4927;
         hookTypes[constantIndices[158]] = HookType.TYPE_4815;
         hookTypes[constantIndices[159]] = HookType.TYPE_4775;
         hookTypes[constantIndices[160]] = HookType.TYPE_4517;
         // Entry 161 is 5 << 5, which is 160, so TYPE_4477 takes slot 160.
         hookTypes[constantIndices[161]] = HookType.TYPE_4477;
         hookTypes[constantIndices[162]] = HookType.TYPE_4559;
         hookTypes[constantIndices[163]] = HookType.TYPE_4998;
         hookTypes[constantIndices[164]] = HookType.TYPE_4215;
         hookTypes[constantIndices[165]] = HookType.TYPE_4356;
         hookTypes[constantIndices[166]] = HookType.TYPE_4210;
         hookTypes[constantIndices[167]] = HookType.TYPE_4557;
         hookTypes[constantIndices[168]] = HookType.TYPE_4567;
         hookTypes[constantIndices[169]] = HookType.TYPE_4381;
         hookTypes[constantIndices[170]] = HookType.TYPE_4364;
         hookTypes[constantIndices[171]] = HookType.TYPE_4733;
         hookTypes[constantIndices[172]] = HookType.TYPE_4737;
         hookTypes[constantIndices[173]] = HookType.TYPE_4409;
         hookTypes[constantIndices[174]] = HookType.TYPE_4383;
         hookTypes[constantIndices[175]] = HookType.TYPE_4890;
         hookTypes[constantIndices[176]] = HookType.TYPE_4752;
         hookTypes[constantIndices[177]] = HookType.TYPE_4874;
         // Entry 178 evaluates to 177, so TYPE_5043 goes in slot 177.
         hookTypes[constantIndices[178]] = HookType.TYPE_5043;
         hookTypes[constantIndices[179]] = HookType.TYPE_4876;
         hookTypes[constantIndices[180]] = HookType.TYPE_4908;
         hookTypes[constantIndices[181]] = HookType.TYPE_4193;
         hookTypes[constantIndices[182]] = HookType.TYPE_5004;
         hookTypes[constantIndices[183]] = HookType.TYPE_4575;
         hookTypes[constantIndices[184]] = HookType.TYPE_4795;
         hookTypes[constantIndices[185]] = HookType.TYPE_4566;
         hookTypes[constantIndices[186]] = HookType.TYPE_4355;
         hookTypes[constantIndices[187]] = HookType.TYPE_4449;
         hookTypes[constantIndices[188]] = HookType.TYPE_4283;
         hookTypes[constantIndices[189]] = HookType.TYPE_4729;
         hookTypes[constantIndices[190]] = HookType.TYPE_4447;
         hookTypes[constantIndices[191]] = HookType.TYPE_5094;
         hookTypes[constantIndices[192]] = HookType.TYPE_4895;
         hookTypes[constantIndices[193]] = HookType.TYPE_4983;
         hookTypes[constantIndices[194]] = HookType.TYPE_4228;
         hookTypes[constantIndices[195]] = HookType.TYPE_4862;
         hookTypes[constantIndices[196]] = HookType.TYPE_4585;
         hookTypes[constantIndices[197]] = HookType.TYPE_5082;
         hookTypes[constantIndices[198]] = HookType.TYPE_4830;
         hookTypes[constantIndices[199]] = HookType.TYPE_4955;
         hookTypes[constantIndices[200]] = HookType.TYPE_4550;
         // Entry 201 is 25 << 3, which is 200, so TYPE_4439 fills slot 200.
         hookTypes[constantIndices[201]] = HookType.TYPE_4439;
         hookTypes[constantIndices[202]] = HookType.TYPE_4836;
         hookTypes[constantIndices[203]] = HookType.TYPE_4590;
         hookTypes[constantIndices[204]] = HookType.TYPE_4199;
         hookTypes[constantIndices[205]] = HookType.TYPE_5151;
         hookTypes[constantIndices[206]] = HookType.TYPE_4404;
         hookTypes[constantIndices[207]] = HookType.TYPE_4843;
         hookTypes[constantIndices[208]] = HookType.TYPE_4546;
         hookTypes[constantIndices[209]] = HookType.TYPE_4339;
         hookTypes[constantIndices[210]] = HookType.TYPE_4978;
         hookTypes[constantIndices[211]] = HookType.TYPE_4853;
         hookTypes[constantIndices[212]] = HookType.TYPE_4396;
         hookTypes[constantIndices[213]] = HookType.TYPE_4348;
         hookTypes[constantIndices[214]] = HookType.TYPE_4931;
         hookTypes[constantIndices[215]] = HookType.TYPE_4553;
         hookTypes[constantIndices[216]] = HookType.TYPE_4962;
         hookTypes[constantIndices[217]] = HookType.TYPE_4302;
         hookTypes[constantIndices[218]] = HookType.TYPE_4335;
         hookTypes[constantIndices[219]] = HookType.TYPE_4346;
         hookTypes[constantIndices[220]] = HookType.TYPE_4204;
         hookTypes[constantIndices[221]] = HookType.TYPE_4298;
         hookTypes[constantIndices[222]] = HookType.TYPE_4403;
         hookTypes[constantIndices[223]] = HookType.TYPE_5153;
         hookTypes[constantIndices[224]] = HookType.TYPE_4906;
         hookTypes[constantIndices[225]] = HookType.TYPE_5050;
         hookTypes[constantIndices[226]] = HookType.TYPE_4779;
         hookTypes[constantIndices[227]] = HookType.TYPE_4700;
         // Entry 228 evaluates to 227, giving TYPE_4741 slot 227.
         hookTypes[constantIndices[228]] = HookType.TYPE_4741;
         hookTypes[constantIndices[229]] = HookType.TYPE_4362;
         hookTypes[constantIndices[230]] = HookType.TYPE_4365;
         hookTypes[constantIndices[231]] = HookType.TYPE_4851;
         hookTypes[constantIndices[232]] = HookType.TYPE_4594;
         hookTypes[constantIndices[233]] = HookType.TYPE_4401;
         hookTypes[constantIndices[234]] = HookType.TYPE_4337;
         hookTypes[constantIndices[235]] = HookType.TYPE_5142;
         hookTypes[constantIndices[236]] = HookType.TYPE_4821;
         hookTypes[constantIndices[237]] = HookType.TYPE_4764;
         hookTypes[constantIndices[238]] = HookType.TYPE_4621;
         hookTypes[constantIndices[239]] = HookType.TYPE_4602;
         hookTypes[constantIndices[240]] = HookType.TYPE_5040;
         hookTypes[constantIndices[241]] = HookType.TYPE_4568;
         hookTypes[constantIndices[242]] = HookType.TYPE_4230;
         hookTypes[constantIndices[243]] = HookType.TYPE_4271;
         hookTypes[constantIndices[244]] = HookType.TYPE_4699;
         hookTypes[constantIndices[245]] = HookType.TYPE_4967;
         hookTypes[constantIndices[246]] = HookType.TYPE_4667;
         hookTypes[constantIndices[247]] = HookType.TYPE_4662;
         hookTypes[constantIndices[248]] = HookType.TYPE_4225;
         hookTypes[constantIndices[249]] = HookType.TYPE_4320;
         hookTypes[constantIndices[250]] = HookType.TYPE_4488;
         hookTypes[constantIndices[251]] = HookType.TYPE_4368;
         hookTypes[constantIndices[252]] = HookType.TYPE_4989;
         hookTypes[constantIndices[253]] = HookType.TYPE_5018;
         hookTypes[constantIndices[254]] = HookType.TYPE_4281;
         // Entry 255 is 127 << 1, which is 254, so TYPE_4898 goes in slot 254.
         hookTypes[constantIndices[255]] = HookType.TYPE_4898;
         hookTypes[constantIndices[256]] = HookType.TYPE_5125;
         // Entry 257 is 1 << 8, which is 256, so TYPE_4487 takes slot 256, the first slot that
         // needs more than eight bits.
         hookTypes[constantIndices[257]] = HookType.TYPE_4487;
         // Entry 258 evaluates to 257, so TYPE_4790 takes slot 257. From this stretch on, most
         // table expressions mask with ~ and & instead of XOR, but every entry traced in that
         // style still gives k - 1.
         hookTypes[constantIndices[258]] = HookType.TYPE_4790;
         hookTypes[constantIndices[259]] = HookType.TYPE_4883;
         hookTypes[constantIndices[260]] = HookType.TYPE_4352;
         hookTypes[constantIndices[261]] = HookType.TYPE_5127;
         hookTypes[constantIndices[262]] = HookType.TYPE_4520;
         hookTypes[constantIndices[263]] = HookType.TYPE_4570;
         hookTypes[constantIndices[264]] = HookType.TYPE_5107;
         hookTypes[constantIndices[265]] = HookType.TYPE_4899;
         hookTypes[constantIndices[266]] = HookType.TYPE_5165;
         hookTypes[constantIndices[267]] = HookType.TYPE_4508;
         hookTypes[constantIndices[268]] = HookType.TYPE_4319;
         hookTypes[constantIndices[269]] = HookType.TYPE_4564;
         hookTypes[constantIndices[270]] = HookType.TYPE_5024;
         hookTypes[constantIndices[271]] = HookType.TYPE_4232;
         hookTypes[constantIndices[272]] = HookType.TYPE_4323;
         hookTypes[constantIndices[273]] = HookType.TYPE_4514;
         hookTypes[constantIndices[274]] = HookType.TYPE_4252;
         hookTypes[constantIndices[275]] = HookType.TYPE_4948;
         hookTypes[constantIndices[276]] = HookType.TYPE_4999;
         hookTypes[constantIndices[277]] = HookType.TYPE_4411;
         hookTypes[constantIndices[278]] = HookType.TYPE_4370;
         hookTypes[constantIndices[279]] = HookType.TYPE_4954;
         hookTypes[constantIndices[280]] = HookType.TYPE_4532;
         hookTypes[constantIndices[281]] = HookType.TYPE_4304;
         hookTypes[constantIndices[282]] = HookType.TYPE_4253;
         hookTypes[constantIndices[283]] = HookType.TYPE_4504;
         hookTypes[constantIndices[284]] = HookType.TYPE_4201;
         hookTypes[constantIndices[285]] = HookType.TYPE_4470;
         hookTypes[constantIndices[286]] = HookType.TYPE_4766;
         hookTypes[constantIndices[287]] = HookType.TYPE_4870;
         hookTypes[constantIndices[288]] = HookType.TYPE_4483;
         // Entry 289 is 9 << 5, which is 288, so TYPE_4740 fills slot 288.
         hookTypes[constantIndices[289]] = HookType.TYPE_4740;
         hookTypes[constantIndices[290]] = HookType.TYPE_4415;
         hookTypes[constantIndices[291]] = HookType.TYPE_4928;
         hookTypes[constantIndices[292]] = HookType.TYPE_4601;
         hookTypes[constantIndices[293]] = HookType.TYPE_5054;
         hookTypes[constantIndices[294]] = HookType.TYPE_4378;
         hookTypes[constantIndices[295]] = HookType.TYPE_4734;
         hookTypes[constantIndices[296]] = HookType.TYPE_4465;
         hookTypes[constantIndices[297]] = HookType.TYPE_5006;
         hookTypes[constantIndices[298]] = HookType.TYPE_4592;
         hookTypes[constantIndices[299]] = HookType.TYPE_4423;
         // Entry 300 evaluates to 299, so TYPE_4313 goes in slot 299.
         hookTypes[constantIndices[300]] = HookType.TYPE_4313;
         hookTypes[constantIndices[301]] = HookType.TYPE_4397;
         hookTypes[constantIndices[302]] = HookType.TYPE_5177;
         hookTypes[constantIndices[303]] = HookType.TYPE_4474;
         hookTypes[constantIndices[304]] = HookType.TYPE_4222;
         hookTypes[constantIndices[305]] = HookType.TYPE_5175;
         hookTypes[constantIndices[306]] = HookType.TYPE_4987;
         hookTypes[constantIndices[307]] = HookType.TYPE_4968;
         hookTypes[constantIndices[308]] = HookType.TYPE_5058;
         hookTypes[constantIndices[309]] = HookType.TYPE_4918;
         hookTypes[constantIndices[310]] = HookType.TYPE_4781;
         hookTypes[constantIndices[311]] = HookType.TYPE_4693;
         hookTypes[constantIndices[312]] = HookType.TYPE_4363;
         hookTypes[constantIndices[313]] = HookType.TYPE_4582;
         hookTypes[constantIndices[314]] = HookType.TYPE_4279;
         hookTypes[constantIndices[315]] = HookType.TYPE_5112;
         hookTypes[constantIndices[316]] = HookType.TYPE_4450;
         hookTypes[constantIndices[317]] = HookType.TYPE_4464;
         hookTypes[constantIndices[318]] = HookType.TYPE_4935;
         hookTypes[constantIndices[319]] = HookType.TYPE_4456;
         hookTypes[constantIndices[320]] = HookType.TYPE_4360;
         hookTypes[constantIndices[321]] = HookType.TYPE_4648;
         hookTypes[constantIndices[322]] = HookType.TYPE_4495;
         hookTypes[constantIndices[323]] = HookType.TYPE_4263;
         hookTypes[constantIndices[324]] = HookType.TYPE_4544;
         hookTypes[constantIndices[325]] = HookType.TYPE_4958;
         hookTypes[constantIndices[326]] = HookType.TYPE_4627;
         hookTypes[constantIndices[327]] = HookType.TYPE_5090;
         hookTypes[constantIndices[328]] = HookType.TYPE_4858;
         hookTypes[constantIndices[329]] = HookType.TYPE_4479;
         hookTypes[constantIndices[330]] = HookType.TYPE_4738;
         hookTypes[constantIndices[331]] = HookType.TYPE_4765;
         hookTypes[constantIndices[332]] = HookType.TYPE_5161;
         hookTypes[constantIndices[333]] = HookType.TYPE_4731;
         hookTypes[constantIndices[334]] = HookType.TYPE_4543;
         hookTypes[constantIndices[335]] = HookType.TYPE_4317;
         hookTypes[constantIndices[336]] = HookType.TYPE_4831;
         hookTypes[constantIndices[337]] = HookType.TYPE_5176;
         hookTypes[constantIndices[338]] = HookType.TYPE_4539;
         hookTypes[constantIndices[339]] = HookType.TYPE_4287;
         hookTypes[constantIndices[340]] = HookType.TYPE_4254;
         hookTypes[constantIndices[341]] = HookType.TYPE_5182;
         hookTypes[constantIndices[342]] = HookType.TYPE_4272;
         hookTypes[constantIndices[343]] = HookType.TYPE_4418;
         hookTypes[constantIndices[344]] = HookType.TYPE_5052;
         hookTypes[constantIndices[345]] = HookType.TYPE_4785;
         hookTypes[constantIndices[346]] = HookType.TYPE_5035;
         hookTypes[constantIndices[347]] = HookType.TYPE_4617;
         hookTypes[constantIndices[348]] = HookType.TYPE_4902;
         hookTypes[constantIndices[349]] = HookType.TYPE_4959;
         hookTypes[constantIndices[350]] = HookType.TYPE_5012;
         hookTypes[constantIndices[351]] = HookType.TYPE_4690;
         hookTypes[constantIndices[352]] = HookType.TYPE_4561;
         // Entry 353 is 11 << 5, which is 352, so TYPE_4284 goes in slot 352.
         hookTypes[constantIndices[353]] = HookType.TYPE_4284;
         hookTypes[constantIndices[354]] = HookType.TYPE_4847;
         hookTypes[constantIndices[355]] = HookType.TYPE_4387;
         hookTypes[constantIndices[356]] = HookType.TYPE_4354;
         hookTypes[constantIndices[357]] = HookType.TYPE_4727;
         hookTypes[constantIndices[358]] = HookType.TYPE_5005;
         hookTypes[constantIndices[359]] = HookType.TYPE_4243;
         hookTypes[constantIndices[360]] = HookType.TYPE_5186;
         hookTypes[constantIndices[361]] = HookType.TYPE_4807;
         hookTypes[constantIndices[362]] = HookType.TYPE_4565;
         hookTypes[constantIndices[363]] = HookType.TYPE_4783;
         hookTypes[constantIndices[364]] = HookType.TYPE_5139;
         hookTypes[constantIndices[365]] = HookType.TYPE_4496;
         hookTypes[constantIndices[366]] = HookType.TYPE_4251;
         hookTypes[constantIndices[367]] = HookType.TYPE_5122;
         hookTypes[constantIndices[368]] = HookType.TYPE_4827;
         hookTypes[constantIndices[369]] = HookType.TYPE_5016;
         hookTypes[constantIndices[370]] = HookType.TYPE_5087;
         hookTypes[constantIndices[371]] = HookType.TYPE_5041;
         hookTypes[constantIndices[372]] = HookType.TYPE_4884;
         hookTypes[constantIndices[373]] = HookType.TYPE_5002;
         hookTypes[constantIndices[374]] = HookType.TYPE_4394;
         hookTypes[constantIndices[375]] = HookType.TYPE_5057;
         hookTypes[constantIndices[376]] = HookType.TYPE_4811;
         hookTypes[constantIndices[377]] = HookType.TYPE_5010;
         hookTypes[constantIndices[378]] = HookType.TYPE_4745;
         hookTypes[constantIndices[379]] = HookType.TYPE_4806;
         hookTypes[constantIndices[380]] = HookType.TYPE_5046;
         hookTypes[constantIndices[381]] = HookType.TYPE_4442;
         hookTypes[constantIndices[382]] = HookType.TYPE_4529;
         hookTypes[constantIndices[383]] = HookType.TYPE_4503;
         hookTypes[constantIndices[384]] = HookType.TYPE_5084;
         // Entry 385 is 3 << 7, which is 384, so TYPE_4325 takes slot 384.
         hookTypes[constantIndices[385]] = HookType.TYPE_4325;
         hookTypes[constantIndices[386]] = HookType.TYPE_4887;
         hookTypes[constantIndices[387]] = HookType.TYPE_5056;
         hookTypes[constantIndices[388]] = HookType.TYPE_4512;
         hookTypes[constantIndices[389]] = HookType.TYPE_4380;
         hookTypes[constantIndices[390]] = HookType.TYPE_4834;
         hookTypes[constantIndices[391]] = HookType.TYPE_4367;
         hookTypes[constantIndices[392]] = HookType.TYPE_4689;
         hookTypes[constantIndices[393]] = HookType.TYPE_4234;
         hookTypes[constantIndices[394]] = HookType.TYPE_5070;
         hookTypes[constantIndices[395]] = HookType.TYPE_4408;
         hookTypes[constantIndices[396]] = HookType.TYPE_4725;
         hookTypes[constantIndices[397]] = HookType.TYPE_4426;
         hookTypes[constantIndices[398]] = HookType.TYPE_4936;
         hookTypes[constantIndices[399]] = HookType.TYPE_5113;
         // Entry 400 evaluates to 399, giving TYPE_5099 slot 399.
         hookTypes[constantIndices[400]] = HookType.TYPE_5099;
         hookTypes[constantIndices[401]] = HookType.TYPE_4388;
         hookTypes[constantIndices[402]] = HookType.TYPE_4482;
         hookTypes[constantIndices[403]] = HookType.TYPE_4469;
         hookTypes[constantIndices[404]] = HookType.TYPE_4800;
         hookTypes[constantIndices[405]] = HookType.TYPE_5174;
         hookTypes[constantIndices[406]] = HookType.TYPE_5114;
         hookTypes[constantIndices[407]] = HookType.TYPE_5160;
         hookTypes[constantIndices[408]] = HookType.TYPE_4684;
         hookTypes[constantIndices[409]] = HookType.TYPE_5072;
         hookTypes[constantIndices[410]] = HookType.TYPE_4275;
         hookTypes[constantIndices[411]] = HookType.TYPE_4676;
         hookTypes[constantIndices[412]] = HookType.TYPE_5155;
         hookTypes[constantIndices[413]] = HookType.TYPE_4671;
         hookTypes[constantIndices[414]] = HookType.TYPE_5164;
         hookTypes[constantIndices[415]] = HookType.TYPE_4226;
         hookTypes[constantIndices[416]] = HookType.TYPE_4829;
         // Entry 417 is 13 << 5, which is 416, so TYPE_4618 fills slot 416.
         hookTypes[constantIndices[417]] = HookType.TYPE_4618;
         hookTypes[constantIndices[418]] = HookType.TYPE_4527;
         hookTypes[constantIndices[419]] = HookType.TYPE_4770;
         hookTypes[constantIndices[420]] = HookType.TYPE_5074;
         hookTypes[constantIndices[421]] = HookType.TYPE_4569;
         hookTypes[constantIndices[422]] = HookType.TYPE_4909;
         hookTypes[constantIndices[423]] = HookType.TYPE_4466;
         hookTypes[constantIndices[424]] = HookType.TYPE_4390;
         hookTypes[constantIndices[425]] = HookType.TYPE_4589;
         hookTypes[constantIndices[426]] = HookType.TYPE_4499;
         hookTypes[constantIndices[427]] = HookType.TYPE_4681;
         hookTypes[constantIndices[428]] = HookType.TYPE_4467;
         hookTypes[constantIndices[429]] = HookType.TYPE_4329;
         hookTypes[constantIndices[430]] = HookType.TYPE_5049;
         hookTypes[constantIndices[431]] = HookType.TYPE_4995;
         hookTypes[constantIndices[432]] = HookType.TYPE_4448;
         hookTypes[constantIndices[433]] = HookType.TYPE_4344;
         hookTypes[constantIndices[434]] = HookType.TYPE_4774;
         hookTypes[constantIndices[435]] = HookType.TYPE_4269;
         hookTypes[constantIndices[436]] = HookType.TYPE_4571;
         hookTypes[constantIndices[437]] = HookType.TYPE_4841;
         hookTypes[constantIndices[438]] = HookType.TYPE_4229;
         hookTypes[constantIndices[439]] = HookType.TYPE_4493;
         hookTypes[constantIndices[440]] = HookType.TYPE_5068;
         hookTypes[constantIndices[441]] = HookType.TYPE_4726;
         hookTypes[constantIndices[442]] = HookType.TYPE_5026;
         hookTypes[constantIndices[443]] = HookType.TYPE_4501;
         hookTypes[constantIndices[444]] = HookType.TYPE_4809;
         hookTypes[constantIndices[445]] = HookType.TYPE_5162;
         hookTypes[constantIndices[446]] = HookType.TYPE_4519;
         hookTypes[constantIndices[447]] = HookType.TYPE_4586;
         hookTypes[constantIndices[448]] = HookType.TYPE_5047;
         // Entry 449 is 7 << 6, which is 448, so TYPE_5180 takes slot 448.
         hookTypes[constantIndices[449]] = HookType.TYPE_5180;
         // Entry 450 evaluates to 449, so TYPE_5118 goes in slot 449, directly after the previous
         // statement's slot.
         hookTypes[constantIndices[450]] = HookType.TYPE_5118;
         hookTypes[constantIndices[451]] = HookType.TYPE_4863;
         hookTypes[constantIndices[452]] = HookType.TYPE_5053;
         hookTypes[constantIndices[453]] = HookType.TYPE_4303;
         hookTypes[constantIndices[454]] = HookType.TYPE_5086;
         hookTypes[constantIndices[455]] = HookType.TYPE_5014;
         hookTypes[constantIndices[456]] = HookType.TYPE_4513;
         hookTypes[constantIndices[457]] = HookType.TYPE_4400;
         hookTypes[constantIndices[458]] = HookType.TYPE_4577;
         hookTypes[constantIndices[459]] = HookType.TYPE_4463;
         hookTypes[constantIndices[460]] = HookType.TYPE_4647;
         hookTypes[constantIndices[461]] = HookType.TYPE_4425;
         hookTypes[constantIndices[462]] = HookType.TYPE_4379;
         hookTypes[constantIndices[463]] = HookType.TYPE_4654;
         hookTypes[constantIndices[464]] = HookType.TYPE_4492;
         hookTypes[constantIndices[465]] = HookType.TYPE_4485;
         hookTypes[constantIndices[466]] = HookType.TYPE_4218;
         hookTypes[constantIndices[467]] = HookType.TYPE_4217;
         hookTypes[constantIndices[468]] = HookType.TYPE_4522;
         hookTypes[constantIndices[469]] = HookType.TYPE_4611;
         hookTypes[constantIndices[470]] = HookType.TYPE_4583;
         hookTypes[constantIndices[471]] = HookType.TYPE_4338;
         hookTypes[constantIndices[472]] = HookType.TYPE_4758;
         hookTypes[constantIndices[473]] = HookType.TYPE_4494;
         hookTypes[constantIndices[474]] = HookType.TYPE_4724;
         hookTypes[constantIndices[475]] = HookType.TYPE_4867;
         hookTypes[constantIndices[476]] = HookType.TYPE_4259;
         hookTypes[constantIndices[477]] = HookType.TYPE_5037;
         hookTypes[constantIndices[478]] = HookType.TYPE_4823;
         hookTypes[constantIndices[479]] = HookType.TYPE_4643;
         hookTypes[constantIndices[480]] = HookType.TYPE_5008;
         hookTypes[constantIndices[481]] = HookType.TYPE_4314;
         hookTypes[constantIndices[482]] = HookType.TYPE_5098;
         hookTypes[constantIndices[483]] = HookType.TYPE_4612;
         hookTypes[constantIndices[484]] = HookType.TYPE_4385;
         hookTypes[constantIndices[485]] = HookType.TYPE_4882;
         hookTypes[constantIndices[486]] = HookType.TYPE_4696;
         hookTypes[constantIndices[487]] = HookType.TYPE_4797;
         hookTypes[constantIndices[488]] = HookType.TYPE_4446;
         hookTypes[constantIndices[489]] = HookType.TYPE_4292;
         hookTypes[constantIndices[490]] = HookType.TYPE_4598;
         hookTypes[constantIndices[491]] = HookType.TYPE_5066;
         // Entry 492 is -1 ANDed with 0x1eb, which is 491, so TYPE_4673 takes slot 491.
         hookTypes[constantIndices[492]] = HookType.TYPE_4673;
         hookTypes[constantIndices[493]] = HookType.TYPE_4856;
         hookTypes[constantIndices[494]] = HookType.TYPE_5063;
         hookTypes[constantIndices[495]] = HookType.TYPE_4692;
         hookTypes[constantIndices[496]] = HookType.TYPE_5092;
         hookTypes[constantIndices[497]] = HookType.TYPE_4295;
         hookTypes[constantIndices[498]] = HookType.TYPE_5111;
         hookTypes[constantIndices[499]] = HookType.TYPE_4573;
         hookTypes[constantIndices[500]] = HookType.TYPE_4705;
         hookTypes[constantIndices[501]] = HookType.TYPE_4866;
         hookTypes[constantIndices[502]] = HookType.TYPE_4542;
         hookTypes[constantIndices[503]] = HookType.TYPE_4614;
         hookTypes[constantIndices[504]] = HookType.TYPE_4576;
         hookTypes[constantIndices[505]] = HookType.TYPE_4596;
         hookTypes[constantIndices[506]] = HookType.TYPE_4872;
         hookTypes[constantIndices[507]] = HookType.TYPE_4429;
         hookTypes[constantIndices[508]] = HookType.TYPE_4859;
         hookTypes[constantIndices[509]] = HookType.TYPE_4486;
         hookTypes[constantIndices[510]] = HookType.TYPE_4265;
         hookTypes[constantIndices[511]] = HookType.TYPE_4606;
         hookTypes[constantIndices[512]] = HookType.TYPE_4219;
         // Entry 513 is 1 << 9, which is 512, so TYPE_4938 goes in slot 512.
         hookTypes[constantIndices[513]] = HookType.TYPE_4938;
         hookTypes[constantIndices[514]] = HookType.TYPE_4924;
         hookTypes[constantIndices[515]] = HookType.TYPE_4273;
         hookTypes[constantIndices[516]] = HookType.TYPE_4698;
         hookTypes[constantIndices[517]] = HookType.TYPE_4687;
         hookTypes[constantIndices[518]] = HookType.TYPE_4658;
         hookTypes[constantIndices[519]] = HookType.TYPE_4896;
         hookTypes[constantIndices[520]] = HookType.TYPE_5000;
         hookTypes[constantIndices[521]] = HookType.TYPE_5080;
         hookTypes[constantIndices[522]] = HookType.TYPE_4933;
         hookTypes[constantIndices[523]] = HookType.TYPE_4839;
         hookTypes[constantIndices[524]] = HookType.TYPE_4712;
         hookTypes[constantIndices[525]] = HookType.TYPE_4982;
         hookTypes[constantIndices[526]] = HookType.TYPE_4316;
         hookTypes[constantIndices[527]] = HookType.TYPE_4650;
         hookTypes[constantIndices[528]] = HookType.TYPE_5007;
         hookTypes[constantIndices[529]] = HookType.TYPE_5095;
         hookTypes[constantIndices[530]] = HookType.TYPE_4558;
         hookTypes[constantIndices[531]] = HookType.TYPE_4649;
         hookTypes[constantIndices[532]] = HookType.TYPE_4961;
         hookTypes[constantIndices[533]] = HookType.TYPE_4270;
         hookTypes[constantIndices[534]] = HookType.TYPE_4891;
         hookTypes[constantIndices[535]] = HookType.TYPE_4622;
         hookTypes[constantIndices[536]] = HookType.TYPE_4347;
         hookTypes[constantIndices[537]] = HookType.TYPE_4440;
         hookTypes[constantIndices[538]] = HookType.TYPE_4309;
         hookTypes[constantIndices[539]] = HookType.TYPE_4294;
         hookTypes[constantIndices[540]] = HookType.TYPE_4675;
         hookTypes[constantIndices[541]] = HookType.TYPE_4886;
         hookTypes[constantIndices[542]] = HookType.TYPE_4926;
         hookTypes[constantIndices[543]] = HookType.TYPE_5124;
         hookTypes[constantIndices[544]] = HookType.TYPE_5067;
         // Entry 545 is 17 << 5, which is 544, so TYPE_4289 fills slot 544.
         hookTypes[constantIndices[545]] = HookType.TYPE_4289;
         hookTypes[constantIndices[546]] = HookType.TYPE_4572;
         hookTypes[constantIndices[547]] = HookType.TYPE_5009;
         hookTypes[constantIndices[548]] = HookType.TYPE_4305;
         hookTypes[constantIndices[549]] = HookType.TYPE_4630;
         hookTypes[constantIndices[550]] = HookType.TYPE_5179;
         hookTypes[constantIndices[551]] = HookType.TYPE_4813;
         hookTypes[constantIndices[552]] = HookType.TYPE_4832;
         hookTypes[constantIndices[553]] = HookType.TYPE_4768;
         hookTypes[constantIndices[554]] = HookType.TYPE_5096;
         hookTypes[constantIndices[555]] = HookType.TYPE_4534;
         hookTypes[constantIndices[556]] = HookType.TYPE_5168;
         hookTypes[constantIndices[557]] = HookType.TYPE_4706;
         hookTypes[constantIndices[558]] = HookType.TYPE_4610;
         hookTypes[constantIndices[559]] = HookType.TYPE_4757;
         hookTypes[constantIndices[560]] = HookType.TYPE_4905;
         hookTypes[constantIndices[561]] = HookType.TYPE_4888;
         hookTypes[constantIndices[562]] = HookType.TYPE_5170;
         hookTypes[constantIndices[563]] = HookType.TYPE_4739;
         hookTypes[constantIndices[564]] = HookType.TYPE_4736;
         hookTypes[constantIndices[565]] = HookType.TYPE_4484;
         hookTypes[constantIndices[566]] = HookType.TYPE_4850;
         hookTypes[constantIndices[567]] = HookType.TYPE_4988;
         hookTypes[constantIndices[568]] = HookType.TYPE_5013;
         hookTypes[constantIndices[569]] = HookType.TYPE_4771;
         hookTypes[constantIndices[570]] = HookType.TYPE_4334;
         hookTypes[constantIndices[571]] = HookType.TYPE_4804;
         hookTypes[constantIndices[572]] = HookType.TYPE_4844;
         hookTypes[constantIndices[573]] = HookType.TYPE_4719;
         hookTypes[constantIndices[574]] = HookType.TYPE_4817;
         hookTypes[constantIndices[575]] = HookType.TYPE_5021;
         hookTypes[constantIndices[576]] = HookType.TYPE_4239;
         hookTypes[constantIndices[577]] = HookType.TYPE_4683;
         hookTypes[constantIndices[578]] = HookType.TYPE_4984;
         hookTypes[constantIndices[579]] = HookType.TYPE_4231;
         hookTypes[constantIndices[580]] = HookType.TYPE_4556;
         hookTypes[constantIndices[581]] = HookType.TYPE_4350;
         hookTypes[constantIndices[582]] = HookType.TYPE_4854;
         hookTypes[constantIndices[583]] = HookType.TYPE_5103;
         hookTypes[constantIndices[584]] = HookType.TYPE_4538;
         hookTypes[constantIndices[585]] = HookType.TYPE_4837;
         hookTypes[constantIndices[586]] = HookType.TYPE_5166;
         hookTypes[constantIndices[587]] = HookType.TYPE_5032;
         hookTypes[constantIndices[588]] = HookType.TYPE_5028;
         hookTypes[constantIndices[589]] = HookType.TYPE_4666;
         hookTypes[constantIndices[590]] = HookType.TYPE_4723;
         hookTypes[constantIndices[591]] = HookType.TYPE_4375;
         hookTypes[constantIndices[592]] = HookType.TYPE_4871;
         hookTypes[constantIndices[593]] = HookType.TYPE_4950;
         hookTypes[constantIndices[594]] = HookType.TYPE_4288;
         hookTypes[constantIndices[595]] = HookType.TYPE_4824;
         hookTypes[constantIndices[596]] = HookType.TYPE_4892;
         hookTypes[constantIndices[597]] = HookType.TYPE_4912;
         hookTypes[constantIndices[598]] = HookType.TYPE_5172;
         hookTypes[constantIndices[599]] = HookType.TYPE_4929;
         // Entry 600 evaluates to 599, giving TYPE_4507 slot 599.
         hookTypes[constantIndices[600]] = HookType.TYPE_4507;
         hookTypes[constantIndices[601]] = HookType.TYPE_4900;
         hookTypes[constantIndices[602]] = HookType.TYPE_4432;
         hookTypes[constantIndices[603]] = HookType.TYPE_5131;
         hookTypes[constantIndices[604]] = HookType.TYPE_4433;
         hookTypes[constantIndices[605]] = HookType.TYPE_4342;
         hookTypes[constantIndices[606]] = HookType.TYPE_4212;
         hookTypes[constantIndices[607]] = HookType.TYPE_4224;
         hookTypes[constantIndices[608]] = HookType.TYPE_4916;
         hookTypes[constantIndices[609]] = HookType.TYPE_4267;
         hookTypes[constantIndices[610]] = HookType.TYPE_4707;
         hookTypes[constantIndices[611]] = HookType.TYPE_4632;
         hookTypes[constantIndices[612]] = HookType.TYPE_4336;
         hookTypes[constantIndices[613]] = HookType.TYPE_4402;
         hookTypes[constantIndices[614]] = HookType.TYPE_5130;
         hookTypes[constantIndices[615]] = HookType.TYPE_4220;
         hookTypes[constantIndices[616]] = HookType.TYPE_5091;
         hookTypes[constantIndices[617]] = HookType.TYPE_4849;
         hookTypes[constantIndices[618]] = HookType.TYPE_4597;
         hookTypes[constantIndices[619]] = HookType.TYPE_4669;
         hookTypes[constantIndices[620]] = HookType.TYPE_4458;
         hookTypes[constantIndices[621]] = HookType.TYPE_4897;
         hookTypes[constantIndices[622]] = HookType.TYPE_4945;
         hookTypes[constantIndices[623]] = HookType.TYPE_4910;
         // Entry 624 evaluates to 623, so TYPE_4655 goes in slot 623.
         hookTypes[constantIndices[624]] = HookType.TYPE_4655;
         hookTypes[constantIndices[625]] = HookType.TYPE_4240;
         hookTypes[constantIndices[626]] = HookType.TYPE_4608;
         hookTypes[constantIndices[627]] = HookType.TYPE_4395;
         hookTypes[constantIndices[628]] = HookType.TYPE_4753;
         hookTypes[constantIndices[629]] = HookType.TYPE_5038;
         hookTypes[constantIndices[630]] = HookType.TYPE_4877;
         hookTypes[constantIndices[631]] = HookType.TYPE_5129;
         hookTypes[constantIndices[632]] = HookType.TYPE_4461;
         hookTypes[constantIndices[633]] = HookType.TYPE_4455;
         hookTypes[constantIndices[634]] = HookType.TYPE_4814;
         hookTypes[constantIndices[635]] = HookType.TYPE_5145;
         hookTypes[constantIndices[636]] = HookType.TYPE_4873;
         hookTypes[constantIndices[637]] = HookType.TYPE_5149;
         hookTypes[constantIndices[638]] = HookType.TYPE_4708;
         hookTypes[constantIndices[639]] = HookType.TYPE_5110;
         hookTypes[constantIndices[640]] = HookType.TYPE_4386;
         // Entry 641 is 5 << 7, which is 640, so TYPE_4315 takes slot 640.
         hookTypes[constantIndices[641]] = HookType.TYPE_4315;
         hookTypes[constantIndices[642]] = HookType.TYPE_4471;
         hookTypes[constantIndices[643]] = HookType.TYPE_4777;
         hookTypes[constantIndices[644]] = HookType.TYPE_4685;
         hookTypes[constantIndices[645]] = HookType.TYPE_4258;
         hookTypes[constantIndices[646]] = HookType.TYPE_4389;
         hookTypes[constantIndices[647]] = HookType.TYPE_5065;
         hookTypes[constantIndices[648]] = HookType.TYPE_4653;
         hookTypes[constantIndices[649]] = HookType.TYPE_4462;
         hookTypes[constantIndices[650]] = HookType.TYPE_5154;
         hookTypes[constantIndices[651]] = HookType.TYPE_4262;
         hookTypes[constantIndices[652]] = HookType.TYPE_4716;
         hookTypes[constantIndices[653]] = HookType.TYPE_4340;
         hookTypes[constantIndices[654]] = HookType.TYPE_4200;
         hookTypes[constantIndices[655]] = HookType.TYPE_4500;
         hookTypes[constantIndices[656]] = HookType.TYPE_4521;
         // Entry 657 is 41 << 4, which is 656, so TYPE_4636 takes slot 656.
         hookTypes[constantIndices[657]] = HookType.TYPE_4636;
         hookTypes[constantIndices[658]] = HookType.TYPE_4932;
         hookTypes[constantIndices[659]] = HookType.TYPE_4701;
         hookTypes[constantIndices[660]] = HookType.TYPE_4595;
         hookTypes[constantIndices[661]] = HookType.TYPE_4970;
         hookTypes[constantIndices[662]] = HookType.TYPE_4793;
         hookTypes[constantIndices[663]] = HookType.TYPE_4798;
         hookTypes[constantIndices[664]] = HookType.TYPE_4923;
         hookTypes[constantIndices[665]] = HookType.TYPE_4638;
         hookTypes[constantIndices[666]] = HookType.TYPE_5069;
         hookTypes[constantIndices[667]] = HookType.TYPE_5027;
         hookTypes[constantIndices[668]] = HookType.TYPE_4506;
         hookTypes[constantIndices[669]] = HookType.TYPE_4296;
         hookTypes[constantIndices[670]] = HookType.TYPE_4562;
         hookTypes[constantIndices[671]] = HookType.TYPE_5011;
         hookTypes[constantIndices[672]] = HookType.TYPE_4642;
         // Entry 673 is 21 << 5, which is 672, so TYPE_4578 fills slot 672.
         hookTypes[constantIndices[673]] = HookType.TYPE_4578;
         hookTypes[constantIndices[674]] = HookType.TYPE_4245;
         hookTypes[constantIndices[675]] = HookType.TYPE_5148;
         hookTypes[constantIndices[676]] = HookType.TYPE_4930;
         hookTypes[constantIndices[677]] = HookType.TYPE_4345;
         hookTypes[constantIndices[678]] = HookType.TYPE_4717;
         hookTypes[constantIndices[679]] = HookType.TYPE_4421;
         hookTypes[constantIndices[680]] = HookType.TYPE_4516;
         hookTypes[constantIndices[681]] = HookType.TYPE_4937;
         hookTypes[constantIndices[682]] = HookType.TYPE_4942;
         hookTypes[constantIndices[683]] = HookType.TYPE_4903;
         hookTypes[constantIndices[684]] = HookType.TYPE_4919;
         hookTypes[constantIndices[685]] = HookType.TYPE_4198;
         hookTypes[constantIndices[686]] = HookType.TYPE_4751;
         hookTypes[constantIndices[687]] = HookType.TYPE_4702;
         hookTypes[constantIndices[688]] = HookType.TYPE_4720;
         hookTypes[constantIndices[689]] = HookType.TYPE_4318;
         hookTypes[constantIndices[690]] = HookType.TYPE_4242;
         hookTypes[constantIndices[691]] = HookType.TYPE_5036;
         hookTypes[constantIndices[692]] = HookType.TYPE_4742;
         hookTypes[constantIndices[693]] = HookType.TYPE_4810;
         hookTypes[constantIndices[694]] = HookType.TYPE_4526;
         hookTypes[constantIndices[695]] = HookType.TYPE_4728;
         hookTypes[constantIndices[696]] = HookType.TYPE_4431;
         hookTypes[constantIndices[697]] = HookType.TYPE_4369;
         hookTypes[constantIndices[698]] = HookType.TYPE_5022;
         hookTypes[constantIndices[699]] = HookType.TYPE_4588;
         hookTypes[constantIndices[700]] = HookType.TYPE_4359;
         hookTypes[constantIndices[701]] = HookType.TYPE_4901;
         hookTypes[constantIndices[702]] = HookType.TYPE_4593;
         hookTypes[constantIndices[703]] = HookType.TYPE_4312;
         hookTypes[constantIndices[704]] = HookType.TYPE_4581;
         // Entry 705 is 11 << 6, which is 704, so TYPE_4490 goes in slot 704.
         hookTypes[constantIndices[705]] = HookType.TYPE_4490;
         hookTypes[constantIndices[706]] = HookType.TYPE_5184;
         hookTypes[constantIndices[707]] = HookType.TYPE_4247;
         hookTypes[constantIndices[708]] = HookType.TYPE_5033;
         hookTypes[constantIndices[709]] = HookType.TYPE_5141;
         hookTypes[constantIndices[710]] = HookType.TYPE_5135;
         hookTypes[constantIndices[711]] = HookType.TYPE_4657;
         hookTypes[constantIndices[712]] = HookType.TYPE_4407;
         hookTypes[constantIndices[713]] = HookType.TYPE_4276;
         hookTypes[constantIndices[714]] = HookType.TYPE_4842;
         hookTypes[constantIndices[715]] = HookType.TYPE_4940;
         hookTypes[constantIndices[716]] = HookType.TYPE_4540;
         hookTypes[constantIndices[717]] = HookType.TYPE_5025;
         hookTypes[constantIndices[718]] = HookType.TYPE_4952;
         hookTypes[constantIndices[719]] = HookType.TYPE_4993;
         hookTypes[constantIndices[720]] = HookType.TYPE_4255;
         hookTypes[constantIndices[721]] = HookType.TYPE_4695;
         hookTypes[constantIndices[722]] = HookType.TYPE_4921;
         hookTypes[constantIndices[723]] = HookType.TYPE_5144;
         hookTypes[constantIndices[724]] = HookType.TYPE_4803;
         hookTypes[constantIndices[725]] = HookType.TYPE_5169;
         hookTypes[constantIndices[726]] = HookType.TYPE_4992;
         hookTypes[constantIndices[727]] = HookType.TYPE_4944;
         hookTypes[constantIndices[728]] = HookType.TYPE_4635;
         hookTypes[constantIndices[729]] = HookType.TYPE_4293;
         hookTypes[constantIndices[730]] = HookType.TYPE_4197;
         hookTypes[constantIndices[731]] = HookType.TYPE_4384;
         hookTypes[constantIndices[732]] = HookType.TYPE_4791;
         hookTypes[constantIndices[733]] = HookType.TYPE_4665;
         hookTypes[constantIndices[734]] = HookType.TYPE_4972;
         hookTypes[constantIndices[735]] = HookType.TYPE_4672;
         hookTypes[constantIndices[736]] = HookType.TYPE_4412;
         // Entry 737 is 23 << 5, which is 736, so TYPE_4907 takes slot 736.
         hookTypes[constantIndices[737]] = HookType.TYPE_4907;
         hookTypes[constantIndices[738]] = HookType.TYPE_4333;
         hookTypes[constantIndices[739]] = HookType.TYPE_4371;
         hookTypes[constantIndices[740]] = HookType.TYPE_4879;
         hookTypes[constantIndices[741]] = HookType.TYPE_5085;
         hookTypes[constantIndices[742]] = HookType.TYPE_5059;
         hookTypes[constantIndices[743]] = HookType.TYPE_4682;
         hookTypes[constantIndices[744]] = HookType.TYPE_4308;
         hookTypes[constantIndices[745]] = HookType.TYPE_4969;
         hookTypes[constantIndices[746]] = HookType.TYPE_4194;
         hookTypes[constantIndices[747]] = HookType.TYPE_5159;
         hookTypes[constantIndices[748]] = HookType.TYPE_5173;
         hookTypes[constantIndices[749]] = HookType.TYPE_4330;
         hookTypes[constantIndices[750]] = HookType.TYPE_4762;
         hookTypes[constantIndices[751]] = HookType.TYPE_4904;
         hookTypes[constantIndices[752]] = HookType.TYPE_4763;
         hookTypes[constantIndices[753]] = HookType.TYPE_4554;
         hookTypes[constantIndices[754]] = HookType.TYPE_4310;
         hookTypes[constantIndices[755]] = HookType.TYPE_4991;
         hookTypes[constantIndices[756]] = HookType.TYPE_4460;
         hookTypes[constantIndices[757]] = HookType.TYPE_4748;
         hookTypes[constantIndices[758]] = HookType.TYPE_4322;
         hookTypes[constantIndices[759]] = HookType.TYPE_4422;
         hookTypes[constantIndices[760]] = HookType.TYPE_4515;
         hookTypes[constantIndices[761]] = HookType.TYPE_4227;
         hookTypes[constantIndices[762]] = HookType.TYPE_4686;
         hookTypes[constantIndices[763]] = HookType.TYPE_4869;
         hookTypes[constantIndices[764]] = HookType.TYPE_4855;
         hookTypes[constantIndices[765]] = HookType.TYPE_5044;
         hookTypes[constantIndices[766]] = HookType.TYPE_4438;
         hookTypes[constantIndices[767]] = HookType.TYPE_4747;
         hookTypes[constantIndices[768]] = HookType.TYPE_4206;
         // Entry 769 is 3 << 8, which is 768, so TYPE_4744 fills slot 768.
         hookTypes[constantIndices[769]] = HookType.TYPE_4744;
         hookTypes[constantIndices[770]] = HookType.TYPE_4799;
         hookTypes[constantIndices[771]] = HookType.TYPE_5034;
         hookTypes[constantIndices[772]] = HookType.TYPE_4917;
         hookTypes[constantIndices[773]] = HookType.TYPE_4497;
         hookTypes[constantIndices[774]] = HookType.TYPE_4914;
         hookTypes[constantIndices[775]] = HookType.TYPE_4413;
         hookTypes[constantIndices[776]] = HookType.TYPE_4285;
         hookTypes[constantIndices[777]] = HookType.TYPE_4760;
         hookTypes[constantIndices[778]] = HookType.TYPE_4207;
         hookTypes[constantIndices[779]] = HookType.TYPE_4607;
         hookTypes[constantIndices[780]] = HookType.TYPE_4373;
         hookTypes[constantIndices[781]] = HookType.TYPE_4473;
         hookTypes[constantIndices[782]] = HookType.TYPE_4996;
         hookTypes[constantIndices[783]] = HookType.TYPE_5126;
         hookTypes[constantIndices[784]] = HookType.TYPE_4351;
         hookTypes[constantIndices[785]] = HookType.TYPE_4249;
         hookTypes[constantIndices[786]] = HookType.TYPE_5064;
         hookTypes[constantIndices[787]] = HookType.TYPE_4436;
         hookTypes[constantIndices[788]] = HookType.TYPE_4979;
         hookTypes[constantIndices[789]] = HookType.TYPE_5051;
         hookTypes[constantIndices[790]] = HookType.TYPE_4778;
         hookTypes[constantIndices[791]] = HookType.TYPE_4625;
         hookTypes[constantIndices[792]] = HookType.TYPE_5062;
         hookTypes[constantIndices[793]] = HookType.TYPE_4786;
         hookTypes[constantIndices[794]] = HookType.TYPE_4274;
         hookTypes[constantIndices[795]] = HookType.TYPE_4633;
         hookTypes[constantIndices[796]] = HookType.TYPE_4639;
         hookTypes[constantIndices[797]] = HookType.TYPE_5140;
         hookTypes[constantIndices[798]] = HookType.TYPE_4551;
         hookTypes[constantIndices[799]] = HookType.TYPE_4377;
         hookTypes[constantIndices[800]] = HookType.TYPE_4221;
         // Entry 801 is 25 << 5, which is 800, so TYPE_4885 takes slot 800.
         hookTypes[constantIndices[801]] = HookType.TYPE_4885;
         hookTypes[constantIndices[802]] = HookType.TYPE_4822;
         hookTypes[constantIndices[803]] = HookType.TYPE_4637;
         hookTypes[constantIndices[804]] = HookType.TYPE_4709;
         hookTypes[constantIndices[805]] = HookType.TYPE_4580;
         hookTypes[constantIndices[806]] = HookType.TYPE_4600;
         hookTypes[constantIndices[807]] = HookType.TYPE_5185;
         hookTypes[constantIndices[808]] = HookType.TYPE_4756;
         hookTypes[constantIndices[809]] = HookType.TYPE_5120;
         hookTypes[constantIndices[810]] = HookType.TYPE_5030;
         hookTypes[constantIndices[811]] = HookType.TYPE_4475;
         hookTypes[constantIndices[812]] = HookType.TYPE_4941;
         hookTypes[constantIndices[813]] = HookType.TYPE_4861;
         hookTypes[constantIndices[814]] = HookType.TYPE_4531;
         hookTypes[constantIndices[815]] = HookType.TYPE_5083;
         hookTypes[constantIndices[816]] = HookType.TYPE_4427;
         hookTypes[constantIndices[817]] = HookType.TYPE_4574;
         hookTypes[constantIndices[818]] = HookType.TYPE_4444;
         hookTypes[constantIndices[819]] = HookType.TYPE_4248;
         hookTypes[constantIndices[820]] = HookType.TYPE_4619;
         hookTypes[constantIndices[821]] = HookType.TYPE_4652;
         hookTypes[constantIndices[822]] = HookType.TYPE_4257;
         hookTypes[constantIndices[823]] = HookType.TYPE_4372;
         hookTypes[constantIndices[824]] = HookType.TYPE_4634;
         hookTypes[constantIndices[825]] = HookType.TYPE_4419;
         hookTypes[constantIndices[826]] = HookType.TYPE_4808;
         hookTypes[constantIndices[827]] = HookType.TYPE_5101;
         hookTypes[constantIndices[828]] = HookType.TYPE_4925;
         hookTypes[constantIndices[829]] = HookType.TYPE_4911;
         hookTypes[constantIndices[830]] = HookType.TYPE_5029;
         hookTypes[constantIndices[831]] = HookType.TYPE_4505;
         hookTypes[constantIndices[832]] = HookType.TYPE_4343;
         hookTypes[constantIndices[833]] = HookType.TYPE_4965;
         hookTypes[constantIndices[834]] = HookType.TYPE_4454;
         hookTypes[constantIndices[835]] = HookType.TYPE_4331;
         hookTypes[constantIndices[836]] = HookType.TYPE_5150;
         hookTypes[constantIndices[837]] = HookType.TYPE_4833;
         hookTypes[constantIndices[838]] = HookType.TYPE_4579;
         hookTypes[constantIndices[839]] = HookType.TYPE_4628;
         hookTypes[constantIndices[840]] = HookType.TYPE_4782;
         hookTypes[constantIndices[841]] = HookType.TYPE_4417;
         hookTypes[constantIndices[842]] = HookType.TYPE_4264;
         hookTypes[constantIndices[843]] = HookType.TYPE_4994;
         hookTypes[constantIndices[844]] = HookType.TYPE_4560;
         hookTypes[constantIndices[845]] = HookType.TYPE_4376;
         hookTypes[constantIndices[846]] = HookType.TYPE_4280;
         hookTypes[constantIndices[847]] = HookType.TYPE_5048;
         hookTypes[constantIndices[848]] = HookType.TYPE_4759;
         hookTypes[constantIndices[849]] = HookType.TYPE_4327;
         hookTypes[constantIndices[850]] = HookType.TYPE_4964;
         hookTypes[constantIndices[851]] = HookType.TYPE_4472;
         hookTypes[constantIndices[852]] = HookType.TYPE_4875;
         hookTypes[constantIndices[853]] = HookType.TYPE_4209;
         hookTypes[constantIndices[854]] = HookType.TYPE_4223;
         hookTypes[constantIndices[855]] = HookType.TYPE_4205;
         hookTypes[constantIndices[856]] = HookType.TYPE_4787;
         hookTypes[constantIndices[857]] = HookType.TYPE_4668;
         hookTypes[constantIndices[858]] = HookType.TYPE_4679;
         hookTypes[constantIndices[859]] = HookType.TYPE_4697;
         hookTypes[constantIndices[860]] = HookType.TYPE_4796;
         hookTypes[constantIndices[861]] = HookType.TYPE_4868;
         hookTypes[constantIndices[862]] = HookType.TYPE_5078;
         hookTypes[constantIndices[863]] = HookType.TYPE_4694;
         hookTypes[constantIndices[864]] = HookType.TYPE_4711;
         // Entry 865 is 27 << 5, which is 864, so TYPE_5061 goes in slot 864.
         hookTypes[constantIndices[865]] = HookType.TYPE_5061;
         hookTypes[constantIndices[866]] = HookType.TYPE_4358;
         hookTypes[constantIndices[867]] = HookType.TYPE_4361;
         // Entry 868 evaluates to 867, so TYPE_4528 goes in slot 867.
         hookTypes[constantIndices[868]] = HookType.TYPE_4528;
         hookTypes[constantIndices[869]] = HookType.TYPE_5117;
         hookTypes[constantIndices[870]] = HookType.TYPE_4211;
         hookTypes[constantIndices[871]] = HookType.TYPE_4743;
         hookTypes[constantIndices[872]] = HookType.TYPE_4468;
         hookTypes[constantIndices[873]] = HookType.TYPE_4746;
         hookTypes[constantIndices[874]] = HookType.TYPE_4489;
         hookTypes[constantIndices[875]] = HookType.TYPE_4713;
         hookTypes[constantIndices[876]] = HookType.TYPE_4268;
         hookTypes[constantIndices[877]] = HookType.TYPE_4981;
         hookTypes[constantIndices[878]] = HookType.TYPE_4616;
         hookTypes[constantIndices[879]] = HookType.TYPE_5104;
         hookTypes[constantIndices[880]] = HookType.TYPE_4761;
         hookTypes[constantIndices[881]] = HookType.TYPE_5163;
         hookTypes[constantIndices[882]] = HookType.TYPE_5073;
         hookTypes[constantIndices[883]] = HookType.TYPE_4241;
         hookTypes[constantIndices[884]] = HookType.TYPE_4755;
         hookTypes[constantIndices[885]] = HookType.TYPE_4609;
         hookTypes[constantIndices[886]] = HookType.TYPE_4812;
         hookTypes[constantIndices[887]] = HookType.TYPE_4680;
         hookTypes[constantIndices[888]] = HookType.TYPE_4290;
         hookTypes[constantIndices[889]] = HookType.TYPE_4735;
         hookTypes[constantIndices[890]] = HookType.TYPE_5121;
         hookTypes[constantIndices[891]] = HookType.TYPE_4957;
         hookTypes[constantIndices[892]] = HookType.TYPE_4452;
         hookTypes[constantIndices[893]] = HookType.TYPE_4434;
         hookTypes[constantIndices[894]] = HookType.TYPE_4754;
         hookTypes[constantIndices[895]] = HookType.TYPE_4990;
         hookTypes[constantIndices[896]] = HookType.TYPE_4213;
         // Entry 897 is 7 << 7, which is 896, so TYPE_4710 fills slot 896.
         hookTypes[constantIndices[897]] = HookType.TYPE_4710;
         hookTypes[constantIndices[898]] = HookType.TYPE_5093;
         hookTypes[constantIndices[899]] = HookType.TYPE_4631;
         hookTypes[constantIndices[900]] = HookType.TYPE_5075;
         // Entry 901 is 225 << 2, which is 900, so TYPE_4626 takes slot 900.
         hookTypes[constantIndices[901]] = HookType.TYPE_4626;
         hookTypes[constantIndices[902]] = HookType.TYPE_4966;
         hookTypes[constantIndices[903]] = HookType.TYPE_4208;
         hookTypes[constantIndices[904]] = HookType.TYPE_4398;
         hookTypes[constantIndices[905]] = HookType.TYPE_4805;
         hookTypes[constantIndices[906]] = HookType.TYPE_4664;
         hookTypes[constantIndices[907]] = HookType.TYPE_5108;
         hookTypes[constantIndices[908]] = HookType.TYPE_4835;
         hookTypes[constantIndices[909]] = HookType.TYPE_4773;
         hookTypes[constantIndices[910]] = HookType.TYPE_4714;
         hookTypes[constantIndices[911]] = HookType.TYPE_4297;
         hookTypes[constantIndices[912]] = HookType.TYPE_4238;
         hookTypes[constantIndices[913]] = HookType.TYPE_5134;
         hookTypes[constantIndices[914]] = HookType.TYPE_4535;
         hookTypes[constantIndices[915]] = HookType.TYPE_4769;
         hookTypes[constantIndices[916]] = HookType.TYPE_4985;
         hookTypes[constantIndices[917]] = HookType.TYPE_4920;
         hookTypes[constantIndices[918]] = HookType.TYPE_4523;
         hookTypes[constantIndices[919]] = HookType.TYPE_4794;
         hookTypes[constantIndices[920]] = HookType.TYPE_5003;
         hookTypes[constantIndices[921]] = HookType.TYPE_4246;
         hookTypes[constantIndices[922]] = HookType.TYPE_5138;
         hookTypes[constantIndices[923]] = HookType.TYPE_5147;
         hookTypes[constantIndices[924]] = HookType.TYPE_5081;
         hookTypes[constantIndices[925]] = HookType.TYPE_4250;
         hookTypes[constantIndices[926]] = HookType.TYPE_4530;
         hookTypes[constantIndices[927]] = HookType.TYPE_4976;
         hookTypes[constantIndices[928]] = HookType.TYPE_4451;
         // Entry 929 is 29 << 5, which is 928, so TYPE_4445 goes in slot 928.
         hookTypes[constantIndices[929]] = HookType.TYPE_4445;
         // Entry 930 evaluates to 929, giving TYPE_4311 slot 929.
         hookTypes[constantIndices[930]] = HookType.TYPE_4311;
         hookTypes[constantIndices[931]] = HookType.TYPE_4202;
         hookTypes[constantIndices[932]] = HookType.TYPE_5020;
         hookTypes[constantIndices[933]] = HookType.TYPE_5045;
         hookTypes[constantIndices[934]] = HookType.TYPE_4986;
         hookTypes[constantIndices[935]] = HookType.TYPE_4605;
         hookTypes[constantIndices[936]] = HookType.TYPE_5146;
         hookTypes[constantIndices[937]] = HookType.TYPE_5031;
         hookTypes[constantIndices[938]] = HookType.TYPE_4974;
         hookTypes[constantIndices[939]] = HookType.TYPE_4405;
         hookTypes[constantIndices[940]] = HookType.TYPE_4845;
         hookTypes[constantIndices[941]] = HookType.TYPE_4661;
         hookTypes[constantIndices[942]] = HookType.TYPE_4730;
         hookTypes[constantIndices[943]] = HookType.TYPE_4511;
         hookTypes[constantIndices[944]] = HookType.TYPE_4437;
         hookTypes[constantIndices[945]] = HookType.TYPE_5178;
         hookTypes[constantIndices[946]] = HookType.TYPE_5109;
         hookTypes[constantIndices[947]] = HookType.TYPE_4893;
         hookTypes[constantIndices[948]] = HookType.TYPE_5183;
         // Entry 949 is 237 << 2, which is 948, so TYPE_4975 goes in slot 948.
         hookTypes[constantIndices[949]] = HookType.TYPE_4975;
         hookTypes[constantIndices[950]] = HookType.TYPE_4414;
         hookTypes[constantIndices[951]] = HookType.TYPE_4947;
         hookTypes[constantIndices[952]] = HookType.TYPE_5042;
         hookTypes[constantIndices[953]] = HookType.TYPE_4214;
         hookTypes[constantIndices[954]] = HookType.TYPE_4587;
         hookTypes[constantIndices[955]] = HookType.TYPE_4732;
         hookTypes[constantIndices[956]] = HookType.TYPE_4828;
         hookTypes[constantIndices[957]] = HookType.TYPE_4291;
         hookTypes[constantIndices[958]] = HookType.TYPE_4818;
         hookTypes[constantIndices[959]] = HookType.TYPE_4357;
         hookTypes[constantIndices[960]] = HookType.TYPE_4749;
         // Entry 961 is 15 << 6, which is 960, so TYPE_5106 fills slot 960.
         hookTypes[constantIndices[961]] = HookType.TYPE_5106;
         hookTypes[constantIndices[962]] = HookType.TYPE_4324;
         hookTypes[constantIndices[963]] = HookType.TYPE_4816;
         hookTypes[constantIndices[964]] = HookType.TYPE_4555;
         hookTypes[constantIndices[965]] = HookType.TYPE_5136;
         hookTypes[constantIndices[966]] = HookType.TYPE_4784;
         hookTypes[constantIndices[967]] = HookType.TYPE_5167;
         hookTypes[constantIndices[968]] = HookType.TYPE_5079;
         hookTypes[constantIndices[969]] = HookType.TYPE_4704;
         hookTypes[constantIndices[970]] = HookType.TYPE_4502;
         hookTypes[constantIndices[971]] = HookType.TYPE_4420;
         hookTypes[constantIndices[972]] = HookType.TYPE_4646;
         hookTypes[constantIndices[973]] = HookType.TYPE_4670;
         hookTypes[constantIndices[974]] = HookType.TYPE_4453;
         hookTypes[constantIndices[975]] = HookType.TYPE_5181;
         hookTypes[constantIndices[976]] = HookType.TYPE_5088;
         hookTypes[constantIndices[977]] = HookType.TYPE_4660;
         hookTypes[constantIndices[978]] = HookType.TYPE_5128;
         hookTypes[constantIndices[979]] = HookType.TYPE_5157;
         hookTypes[constantIndices[980]] = HookType.TYPE_5100;
         hookTypes[constantIndices[981]] = HookType.TYPE_4533;
         hookTypes[constantIndices[982]] = HookType.TYPE_4860;
         hookTypes[constantIndices[983]] = HookType.TYPE_5102;
         hookTypes[constantIndices[984]] = HookType.TYPE_4615;
         // Entry 985 is 123 << 3, which is 984, so TYPE_5060 takes slot 984.
         hookTypes[constantIndices[985]] = HookType.TYPE_5060;
         hookTypes[constantIndices[986]] = HookType.TYPE_4366;
         hookTypes[constantIndices[987]] = HookType.TYPE_4678;
         hookTypes[constantIndices[988]] = HookType.TYPE_4788;
         hookTypes[constantIndices[989]] = HookType.TYPE_4703;
         hookTypes[constantIndices[990]] = HookType.TYPE_4840;
         hookTypes[constantIndices[991]] = HookType.TYPE_4801;
         hookTypes[constantIndices[992]] = HookType.TYPE_4235;
         // Entry 993 is 31 << 5, which is 992, so TYPE_4963 takes the next-to-last slot.
         hookTypes[constantIndices[993]] = HookType.TYPE_4963;
         // Entry 994 evaluates to 993, the highest valid index for the 994-element array, so
         // TYPE_4659 is the last element. Adding a HookType means raising entry 0 as well as
         // adding a table entry for the new slot. Without the larger length the new index would be
         // out of bounds, and the call would fail through the catch below.
         hookTypes[constantIndices[994]] = HookType.TYPE_4659;
         // Only slots written by the statements above are non-null in the returned array.
         return hookTypes;
      } catch (RuntimeException e) {
         // Uses a tag different from executeHookInner's, so the wrapped exception shows which of
         // the two methods failed.
         throw ExceptionWrapper.wrap(e, "ach.a()");
      }
   }

   /**
    * Fills the constant table.
    */
   private static void initLookupTable() {
      // Allocates indices 0 to 995. The assignments below run in index order and each entry is
      // written once. Every expression uses only int literals, the operators ~ & ^ << + - and the
      // lengths of short literal strings, so each one always produces the same number. When
      // reading them, remember Java precedence: + and - bind tighter than <<, which binds tighter
      // than &, which binds tighter than ^.
      constantIndices = new int[996];
      // Entry 0 is the array length used by getHookTypes. ~0x9e8 & 0xded keeps the bits of 0xded
      // missing from 0x9e8, giving 0x405 = 1029. ~0x4a0a & 0x4fff gives 0x5f5 = 1525. -1029 equals
      // ~1028, so the AND clears the bits 0x404 from 0x5f5, leaving 0x1f1 = 497. Shifting left by
      // " ".length(), which is 1, doubles this to 994.
      constantIndices[0] = (-(~0x9e8 & 0xded) & (~0x4a0a & 0x4fff)) << " ".length();
      // The empty literal has length 0, so entry 1 is 0.
      constantIndices[1] = "".length();
      // A one-space literal has length 1, the unit the later expressions build on.
      constantIndices[2] = " ".length();
      // 1 << 1 is 2.
      constantIndices[3] = " ".length() << " ".length();
      // Three spaces give 3.
      constantIndices[4] = "   ".length();
      // The inner shift runs first: 1 << 1 is 2, then 1 << 2 is 4.
      constantIndices[5] = " ".length() << (" ".length() << " ".length());
      // Because << binds tighter than ^, this reads 1 ^ 0x52 ^ ((0x27 ^ 0xc) << 1). 0x27 ^ 0xc is
      // 0x2b, and shifting gives 0x56. 0x53 ^ 0x56 is 5.
      constantIndices[6] = 1 ^ 0x52 ^ (0x27 ^ 0xc) << " ".length();
      constantIndices[7] = "   ".length() << " ".length();
      // The additive tail is evaluated before the ^: 92 + 10 - (-48) + 19 is 169. (0x64 ^ 0x33) <<
      // 1 is 87 << 1 = 174, and 174 ^ 169 is 7.
      constantIndices[8] = (0x64 ^ 0x33) << " ".length() ^ 92 + 10 - -48 + 19;
      // 1 << 3 is 8.
      constantIndices[9] = " ".length() << "   ".length();
      // (0x9b ^ 0x92) is 9, and shifting by 2 gives 0x24. 0x71 ^ 0x5c is 0x2d, and 0x2d ^ 0x24 is
      // 9.
      constantIndices[10] = 0x71 ^ 0x5c ^ (0x9b ^ 0x92) << (" ".length() << " ".length());
      // 0x57 ^ 0x64 is 0x33, doubled to 0x66. XOR with 3 ^ 0x60, which is 0x63, leaves 5, and the
      // outer shift makes 10.
      constantIndices[11] = ((0x57 ^ 0x64) << " ".length() ^ (3 ^ 0x60)) << " ".length();
      // 0xac ^ 0xa7 differ only in the low four bits, giving 0xb = 11.
      constantIndices[12] = 0xac ^ 0xa7;
      // 3 << 2 is 12.
      constantIndices[13] = "   ".length() << (" ".length() << " ".length());
      // (0x6c ^ 0x5d) << 1 is 0x62 and 0x5b ^ 0x34 is 0x6f. Their XOR is 0x0d, so entry 14 is 13.
      constantIndices[14] = (0x6c ^ 0x5d) << " ".length() ^ (0x5b ^ 0x34);
      // 0x3e ^ 0x39 is 7, doubled to 14.
      constantIndices[15] = (0x3e ^ 0x39) << " ".length();
      // 2 ^ 0x13 is 17, and shifting by 2 gives 0x44. 0xc8 ^ 0x83 is 0x4b, and 0x4b ^ 0x44 gives
      // 15.
      constantIndices[16] = 0xc8 ^ 0x83 ^ (2 ^ 0x13) << (" ".length() << " ".length());
      // The shifts nest right to left: 1 << 1 = 2, 1 << 2 = 4, 1 << 4 = 16.
      constantIndices[17] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      // 0x69 ^ 0x78 is 0x11 = 17.
      constantIndices[18] = 0x69 ^ 0x78;
      // 0x94 ^ 0x9d is 9, doubled to 18.
      constantIndices[19] = (0x94 ^ 0x9d) << " ".length();
      // (0xcd ^ 0xc6) << 2 is 11 << 2 = 0x2c. XOR with 0x63 ^ 0x5c = 0x3f gives 0x13 = 19.
      constantIndices[20] = (0xcd ^ 0xc6) << (" ".length() << " ".length()) ^ (0x63 ^ 0x5c);
      // Inside the parentheses, 76 + 16 + 46 + 53 is 191 and (0xd3 ^ 0x8e) << 1 is 93 << 1 = 186.
      // 191 ^ 186 is 5, and the outer << 2 makes 20.
      constantIndices[21] = (76 + 16 - -46 + 53 ^ (0xd3 ^ 0x8e) << " ".length()) << (" ".length() << " ".length());
      constantIndices[22] = 0x34 ^ 0x21;
      constantIndices[23] = (0xa5 ^ 0xae) << " ".length();
      constantIndices[24] = (0xa4 ^ 0x89) << (" ".length() << " ".length()) ^ 15 + 34 - -110 + 4;
      // 3 << 3 is 24.
      constantIndices[25] = "   ".length() << "   ".length();
      constantIndices[26] = 122 + 36 - 59 + 66 ^ (0x2b ^ 4) << (" ".length() << " ".length());
      constantIndices[27] = (0x2b ^ 0x14 ^ (6 ^ 0x1f) << " ".length()) << " ".length();
      constantIndices[28] = (0x16 ^ 0x59) << " ".length() ^ 23 + 22 - -78 + 10;
      // 0x2b ^ 0x2c is 7, and 7 << 2 is 28.
      constantIndices[29] = (0x2b ^ 0x2c) << (" ".length() << " ".length());
      // 0x63 ^ 0x7e is 0x1d = 29.
      constantIndices[30] = 0x63 ^ 0x7e;
      constantIndices[31] = (0x3b ^ 0x3c ^ " ".length() << "   ".length()) << " ".length();
      constantIndices[32] = 33 + 110 - -13 + 5 ^ (0x41 ^ 0x1e) << " ".length();
      // The shift amount is itself an expression. 1 << (0x22 ^ 0x27) is 1 << 5 = 0x20, 0x53 ^ 0x76
      // is 0x25, and 0x25 ^ 0x20 is 5, so entry 33 is 1 << 5 = 32.
      constantIndices[33] = " ".length() << (0x53 ^ 0x76 ^ " ".length() << (0x22 ^ 0x27));
      constantIndices[34] = 0x37 ^ 0x16;
      constantIndices[35] = (0xdc ^ 0xbb ^ (0xa3 ^ 0x98) << " ".length()) << " ".length();
      constantIndices[36] = 0xfb ^ 0x8c ^ (0xb1 ^ 0xa4) << (" ".length() << " ".length());
      constantIndices[37] = (0x27 ^ 0x2e) << (" ".length() << " ".length());
      constantIndices[38] = 0xaa ^ 0x8f;
      constantIndices[39] = (0x1e ^ 0xd) << " ".length();
      constantIndices[40] = 158 + 100 - 123 + 30 ^ (0x48 ^ 9) << " ".length();
      // 0x3e ^ 0x3b is 5, and 5 << 3 is 40.
      constantIndices[41] = (0x3e ^ 0x3b) << "   ".length();
      constantIndices[42] = 0xb0 ^ 0x99;
      constantIndices[43] = ((0x4c ^ 0x17) << " ".length() ^ 119 + 53 - 17 + 8) << " ".length();
      constantIndices[44] = 0x7d ^ 0x70 ^ (0x6c ^ 0x7f) << " ".length();
      constantIndices[45] = (0x8d ^ 0x86) << (" ".length() << " ".length());
      constantIndices[46] = 0x41 ^ 0x6c;
      constantIndices[47] = (0xa4 ^ 0xbd ^ (0x26 ^ 0x21) << " ".length()) << " ".length();
      constantIndices[48] = (0x67 ^ 0x60) << (" ".length() << " ".length()) ^ (0x3f ^ 0xc);
      // 3 << (1 << 2) is 3 << 4 = 48.
      constantIndices[49] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      // (0x13 ^ 0x1c) << 1 is 15 << 1 = 0x1e. 0x3e ^ 0x11 is 0x2f, and 0x1e ^ 0x2f is 0x31 = 49.
      constantIndices[50] = (0x13 ^ 0x1c) << " ".length() ^ (0x3e ^ 0x11);
      constantIndices[51] = (169 + 69 - 93 + 36 ^ (0x1f ^ 0x34) << (" ".length() << " ".length())) << " ".length();
      // XOR with 0 changes nothing, so the value is 5 ^ 0x36 = 0x33 = 51.
      constantIndices[52] = "".length() ^ (5 ^ 0x36);
      constantIndices[53] = (0x67 ^ 0x6a) << (" ".length() << " ".length());
      constantIndices[54] = (0x2d ^ 0xa) << " ".length() ^ (0x1d ^ 0x66);
      constantIndices[55] = ((0xad ^ 0xbe) << "   ".length() ^ 129 + 108 - 222 + 116) << " ".length();
      constantIndices[56] = 0x19 ^ 0x2e;
      constantIndices[57] = (0x1b ^ 0x1c) << "   ".length();
      constantIndices[58] = (0x77 ^ 0x50) << (" ".length() << " ".length()) ^ 109 + 155 - 202 + 103;
      // The statement spans two lines, and the final << 1 applies to the whole parenthesised XOR.
      // 0x2d ^ 0x28 is 5, and shifting by 4 gives 0x50. 0xe3 ^ 0xae is 0x4d, and 0x4d ^ 0x50 is
      // 29, doubled to 58.
      constantIndices[59] = (0xe3 ^ 0xae ^ (0x2d ^ 0x28) << (" ".length() << (" ".length() << " ".length())))
            << " ".length();
      constantIndices[60] = 0x1c ^ 0x27;
      constantIndices[61] = (0x8c ^ 0x83) << (" ".length() << " ".length());
      constantIndices[62] = (0xa8 ^ 0xa1) << "   ".length() ^ (0x63 ^ 0x16);
      constantIndices[63] = (0xe6 ^ 0xab ^ (0x87 ^ 0xae) << " ".length()) << " ".length();
      constantIndices[64] = (0x3f ^ 0x30) << (" ".length() << " ".length()) ^ "   ".length();
      // 1 << (3 << 1) is 1 << 6 = 64.
      constantIndices[65] = " ".length() << ("   ".length() << " ".length());
      // 0x67 ^ 0x26 is 0x41 = 65.
      constantIndices[66] = 0x67 ^ 0x26;
      constantIndices[67] = (0x13 ^ 0x32) << " ".length();
      constantIndices[68] = 28 + 193 - 217 + 201 ^ (0x4b ^ 0xc) << " ".length();
      constantIndices[69] = (0x54 ^ 0x47 ^ " ".length() << " ".length()) << (" ".length() << " ".length());
      constantIndices[70] = 0xa ^ 0x1f ^ (0x9e ^ 0x9b) << (" ".length() << (" ".length() << " ".length()));
      constantIndices[71] = (125 + 6 - 111 + 135 ^ (0x13 ^ 4) << "   ".length()) << " ".length();
      constantIndices[72] = "   ".length() ^ (0x84 ^ 0x95) << (" ".length() << " ".length());
      constantIndices[73] = (0x4f ^ 0x42 ^ " ".length() << (" ".length() << " ".length())) << "   ".length();
      constantIndices[74] = 0x1d ^ 0x54;
      constantIndices[75] = (0x71 ^ 0x54) << " ".length();
      constantIndices[76] = 0x51 ^ 0x1a;
      constantIndices[77] = ((0x73 ^ 0x54) << " ".length() ^ (0x45 ^ 0x18)) << (" ".length() << " ".length());
      constantIndices[78] = 0xec ^ 0xa1;
      constantIndices[79] = (0xb4 ^ 0x93) << " ".length();
      constantIndices[80] = 0xd8 ^ 0x97;
      // 0x42 ^ 0x47 is 5, and 5 << 4 is 80.
      constantIndices[81] = (0x42 ^ 0x47) << (" ".length() << (" ".length() << " ".length()));
      constantIndices[82] = 18 + 59 - -78 + 96 ^ (0x32 ^ 0x67) << " ".length();
      constantIndices[83] = (0xbf ^ 0x96) << " ".length();
      constantIndices[84] = 0xb1 ^ 0x8a ^ (0x2b ^ 0x26) << "   ".length();
      constantIndices[85] = (0x62 ^ 0x77) << (" ".length() << " ".length());
      constantIndices[86] = 87 + 45 - 124 + 243 ^ (0x95 ^ 0xc2) << " ".length();
      constantIndices[87] = ((0xcf ^ 0xc4) << "   ".length() ^ (0xd1 ^ 0xa2)) << " ".length();
      constantIndices[88] = 0x65 ^ 0x32;
      constantIndices[89] = (0x8f ^ 0x84) << "   ".length();
      constantIndices[90] = 0xeb ^ 0xb2;
      constantIndices[91] = (0x9f ^ 0xbc ^ (0xbe ^ 0xb9) << " ".length()) << " ".length();
      constantIndices[92] = 0x1a ^ 0x41;
      constantIndices[93] = ((0x6b ^ 0x4a) << (" ".length() << " ".length()) ^ 51 + 21 - 57 + 132)
            << (" ".length() << " ".length());
      constantIndices[94] = 0xd5 ^ 0x88;
      constantIndices[95] = ((0xa0 ^ 0xbb) << " ".length() ^ (0x7a ^ 0x63)) << " ".length();
      constantIndices[96] = 0xe4 ^ 0xbb;
      // The shift amount is (1 << 6) ^ (0x56 ^ 0x13), which is 64 ^ 69 = 5, so entry 97 is 3 << 5
      // = 96.
      constantIndices[97] = "   ".length() << (" ".length() << ("   ".length() << " ".length()) ^ (0x56 ^ 0x13));
      constantIndices[98] = (0x10 ^ 0x3f) << " ".length() ^ (0x51 ^ 0x6e);
      constantIndices[99] = (0x47 ^ 0x76) << " ".length();
      // 0x5f ^ 0x3c is 0x63 = 99.
      constantIndices[100] = 0x5f ^ 0x3c;
      // (0x57 ^ 0x5a) << 1 is 26, 3 ^ 26 is 25, and shifting by 2 gives 100.
      constantIndices[101] = ("   ".length() ^ (0x57 ^ 0x5a) << " ".length()) << (" ".length() << " ".length());
      constantIndices[102] = 0xf1 ^ 0x94;
      constantIndices[103] = (36 + 78 - 73 + 88 ^ (0x78 ^ 0x21) << " ".length()) << " ".length();
      constantIndices[104] = 0x70 ^ 0x47 ^ (0x44 ^ 0x41) << (" ".length() << (" ".length() << " ".length()));
      constantIndices[105] = (0xea ^ 0xa3 ^ (0x67 ^ 0x76) << (" ".length() << " ".length())) << "   ".length();
      constantIndices[106] = 0x14 ^ 0x7d;
      constantIndices[107] = (0x6a ^ 0x29 ^ (0x6d ^ 0x56) << " ".length()) << " ".length();
      constantIndices[108] = 0x61 ^ 0x7e ^ (0x3a ^ 0x27) << (" ".length() << " ".length());
      constantIndices[109] = (0x53 ^ 0x7e ^ (9 ^ 0x12) << " ".length()) << (" ".length() << " ".length());
      constantIndices[110] = 0x6b ^ 6;
      constantIndices[111] = (0xd ^ 0x4c ^ (0x9e ^ 0xa5) << " ".length()) << " ".length();
      constantIndices[112] = 0xae ^ 0xc1;
      constantIndices[113] = (0xbc ^ 0xbb) << (" ".length() << (" ".length() << " ".length()));
      constantIndices[114] = (0x76 ^ 0x47) << " ".length() ^ (0xb7 ^ 0xa4);
      constantIndices[115] = ((0xb9 ^ 0xaa) << (" ".length() << " ".length()) ^ (0x69 ^ 0x1c)) << " ".length();
      constantIndices[116] = 0xeb ^ 0x98;
      constantIndices[117] = ((0x6b ^ 0x28) << " ".length() ^ 151 + 123 - 128 + 9) << (" ".length() << " ".length());
      constantIndices[118] = 0x71 ^ 4;
      constantIndices[119] = ((0xc ^ 0x1f) << (" ".length() << " ".length()) ^ (0xb0 ^ 0xc7)) << " ".length();
      constantIndices[120] = 9 ^ 0x7e;
      constantIndices[121] = (3 ^ 0xc) << "   ".length();
      constantIndices[122] = (0x56 ^ 0x63) << (" ".length() << " ".length()) ^ 96 + 23 - 105 + 159;
      constantIndices[123] = (0x4f ^ 0x48 ^ (0x78 ^ 0x65) << " ".length()) << " ".length();
      constantIndices[124] = 0x44 ^ 0x3f;
      constantIndices[125] = (0x4e ^ 0x51) << (" ".length() << " ".length());
      constantIndices[126] = 0x77 ^ 0xa;
      constantIndices[127] = (" ".length() << "   ".length() ^ (0x98 ^ 0xaf)) << " ".length();
      // Here the terms are added and subtracted rather than XORed. 0xf4 ^ 0xaf = 91, 0xe2 ^ 0x95 =
      // 119, (0xa1 ^ 0xb8) << 2 = 100 and 0x85 ^ 0x94 = 17, so the total is 91 + 119 - 100 + 17 =
      // 127.
      constantIndices[128] = (0xf4 ^ 0xaf) + (0xe2 ^ 0x95) - ((0xa1 ^ 0xb8) << (" ".length() << " ".length()))
            + (0x85 ^ 0x94);
      // The exponent is (53 << 1) ^ 0x6d, which is 0x6a ^ 0x6d = 7, so entry 129 is 1 << 7 = 128.
      constantIndices[129] = " ".length() << ((0x55 ^ 0x60) << " ".length() ^ (0xde ^ 0xb3));
      constantIndices[130] = ((0x99 ^ 0xa0) << " ".length()) + ((9 ^ 0x10) << (" ".length() << " ".length()))
            - ((0x9f ^ 0xb4) << " ".length()) + " ".length();
      constantIndices[131] = (0xea ^ 0xab) << " ".length();
      constantIndices[132] = (0x57 ^ 0x2e) + (" ".length() << (0xa7 ^ 0xa0)) - (53 + 119 - 16 + 33) + (0x19 ^ 0x5e);
      constantIndices[133] = (6 ^ 0x27) << (" ".length() << " ".length());
      // A plain sum: 3 + 48 + 31 + 51 is 133.
      constantIndices[134] = 3 + 48 - -31 + 51;
      constantIndices[135] = (0x15 ^ 0x56) << " ".length();
      // 28 + 101 - 38 + 44 is 135.
      constantIndices[136] = 28 + 101 - 38 + 44;
      constantIndices[137] = (2 ^ 0x2f ^ (3 ^ 0xc) << (" ".length() << " ".length())) << "   ".length();
      constantIndices[138] = 47 + 77 - 19 + 32;
      constantIndices[139] = (0xdd ^ 0x98) << " ".length();
      // Writing - -x adds x. The sum is 0 + 1 + (0x49 ^ 0x74 = 61) + (0xd8 ^ 0x95 = 77), which is
      // 139.
      constantIndices[140] = "".length() + " ".length() - -(0x49 ^ 0x74) + (0xd8 ^ 0x95);
      constantIndices[141] = (0x8d ^ 0xae) << (" ".length() << " ".length());
      constantIndices[142] = ((0x74 ^ 0x4b) << " ".length()) + (0xa9 ^ 0x9a) - (0x38 ^ 0x69) + (0x8e ^ 0xa3);
      constantIndices[143] = ((0x2d ^ 0x20) << (" ".length() << " ".length()) ^ (0xf2 ^ 0x81)) << " ".length();
      constantIndices[144] = 104 + 19 - 75 + 95;
      // (0x62 ^ 0x4f) << 1 is 90 = 0x5a, and 0xf3 ^ 0xa0 is 0x53. Their XOR is 9, and 9 << 4 is
      // 144.
      constantIndices[145] = ((0x62 ^ 0x4f) << " ".length() ^ (0xf3 ^ 0xa0))
            << (" ".length() << (" ".length() << " ".length()));
      constantIndices[146] = 106 + 26 - 31 + 44;
      constantIndices[147] = (0xea ^ 0xa3) << " ".length();
      constantIndices[148] = 48 + 38 - 43 + 104;
      constantIndices[149] = (0x54 ^ 0x71) << (" ".length() << " ".length());
      // (0x16 ^ 7) << 2 = 68, plus 141, minus ((0x13 ^ 0x1c) << 3) = 120, plus ((0x5b ^ 0x54) <<
      // 2) = 60, totals 149.
      constantIndices[150] = ((0x16 ^ 7) << (" ".length() << " ".length())) + (26 + 62 - -13 + 40)
            - ((0x13 ^ 0x1c) << "   ".length()) + ((0x5b ^ 0x54) << (" ".length() << " ".length()));
      constantIndices[151] = (193 + 177 - 309 + 170 ^ (0x91 ^ 0xba) << (" ".length() << " ".length())) << " ".length();
      constantIndices[152] = (1 ^ 0x58) + (0x1f ^ 0x18) - (0x9f ^ 0xae) + ((4 ^ 9) << "   ".length());
      constantIndices[153] = (0x3f ^ 0x2c) << "   ".length();
      constantIndices[154] = (0x24 ^ 0x35) + ((0x61 ^ 0x7a) << " ".length()) - -(0x1d ^ 0x54) + (0x9c ^ 0x95);
      constantIndices[155] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x5e ^ 0x23))
            << " ".length();
      constantIndices[156] = 125 + 39 - 37 + 28;
      constantIndices[157] = (0x9d ^ 0xba) << (" ".length() << " ".length());
      constantIndices[158] = 54 + 136 - 104 + 71;
      constantIndices[159] = ((0xf ^ 0x2c) << (" ".length() << " ".length()) ^ 165 + 28 - 103 + 105) << " ".length();
      constantIndices[160] = (0xae ^ 0x87) + ((0x6d ^ 0x4e) << " ".length()) - ((0xa0 ^ 0xb9) << " ".length())
            + ((0xa5 ^ 0x94) << " ".length());
      // 0x15 ^ 0x10 is 5 and 0xc1 ^ 0xc4 is 5, so the entry is 5 << 5 = 160.
      constantIndices[161] = (0x15 ^ 0x10) << (0xc1 ^ 0xc4);
      constantIndices[162] = 133 + 74 - 164 + 94 + ((0x42 ^ 0x53) << " ".length()) - ("   ".length() << "   ".length())
            + ((0x40 ^ 0x47) << " ".length());
      constantIndices[163] = (0xe5 ^ 0xb4) << " ".length();
      constantIndices[164] = 125 + 21 - 48 + 65;
      constantIndices[165] = (71 + 3 - -30 + 131 ^ (0xce ^ 0xaf) << " ".length()) << (" ".length() << " ".length());
      constantIndices[166] = 21 + 101 - 81 + 124;
      constantIndices[167] = (0xe4 ^ 0xb7) << " ".length();
      constantIndices[168] = (0x9d ^ 0x8c) + ((0x53 ^ 0x70) << (" ".length() << " ".length())) - -(0xb0 ^ 0xba)
            + "".length();
      constantIndices[169] = (0x37 ^ 0x46 ^ (0x89 ^ 0x90) << (" ".length() << " ".length())) << "   ".length();
      constantIndices[170] = (0xf4 ^ 0xc1) + ((0xb6 ^ 0x8d) << " ".length())
            - ("   ".length() << (" ".length() << " ".length())) + ((0x41 ^ 0x44) << " ".length());
      constantIndices[171] = (0x16 ^ 0x43) << " ".length();
      constantIndices[172] = 59 + 100 - 57 + 69;
      constantIndices[173] = (0x11 ^ 0x22 ^ "   ".length() << "   ".length()) << (" ".length() << " ".length());
      constantIndices[174] = ((0x86 ^ 0xbd) << " ".length()) + ((0x37 ^ 0x3a) << " ".length()) - -(0x68 ^ 0x6d)
            + ("   ".length() << "   ".length());
      constantIndices[175] = ((0x85 ^ 0xae) << " ".length() ^ " ".length()) << " ".length();
      constantIndices[176] = 10 + 7 - -135 + 23;
      constantIndices[177] = (0xe ^ 5) << (" ".length() << (" ".length() << " ".length()));
      // 63 + 75 - 20 + 9 = 127, plus (8 ^ 0xf) = 7, minus (39 + 19 - 56 + 131) = 133, plus ((0x32
      // ^ 0x39) << 4) = 176, gives 177.
      constantIndices[178] = 63 + 75 - 20 + 9 + (8 ^ 0xf) - (39 + 19 - 56 + 131)
            + ((0x32 ^ 0x39) << (" ".length() << (" ".length() << " ".length())));
      constantIndices[179] = (0xf1 ^ 0x98 ^ "   ".length() << (" ".length() << (" ".length() << " ".length())))
            << " ".length();
      constantIndices[180] = ((0x76 ^ 0x4b) << " ".length()) + (0xee ^ 0xc5)
            - ((0x39 ^ 0x3e) << (" ".length() << (" ".length() << " ".length()))) + ((0x22 ^ 0x1d) << " ".length());
      constantIndices[181] = (0x1d ^ 0x30) << (" ".length() << " ".length());
      constantIndices[182] = ((0x77 ^ 0x44) << " ".length())
            + ("   ".length() << (" ".length() << (" ".length() << " ".length()))) - (73 + 26 - -36 + 14)
            + ((0x35 ^ 0x18) << (" ".length() << " ".length()));
      constantIndices[183] = (" ".length() << ("   ".length() << " ".length()) ^ (0x35 ^ 0x2e)) << " ".length();
      constantIndices[184] = 95 + 152 - 236 + 172;
      constantIndices[185] = (0x6f ^ 0x78) << "   ".length();
      constantIndices[186] = (0x6a ^ 0x4b) + ((0x7d ^ 0x3e) << " ".length()) - ((0x1e ^ 0x53) << " ".length())
            + ((0x5f ^ 0x74) << (" ".length() << " ".length()));
      constantIndices[187] = (188 + 47 - 43 + 23 ^ (0xdf ^ 0x9a) << " ".length()) << " ".length();
      constantIndices[188] = 100 + 13 - -65 + 9;
      constantIndices[189] = ((3 ^ 8) << (" ".length() << (" ".length() << " ".length())) ^ 41 + 32 - 37 + 123)
            << (" ".length() << " ".length());
      constantIndices[190] = 134 + 104 - 228 + 179;
      constantIndices[191] = (0x36 ^ 0x69) << " ".length();
      constantIndices[192] = ((0x37 ^ 0x30) << " ".length()) + ((7 ^ 0x5c) << " ".length()) - (0x79 ^ 0x3e)
            + ((0x30 ^ 0x11) << " ".length());
      // 3 << (3 << 1) is 3 << 6 = 192.
      constantIndices[193] = "   ".length() << ("   ".length() << " ".length());
      constantIndices[194] = ((0x78 ^ 0x67) << " ".length()) + (33 + 110 - 97 + 83) - ("   ".length() << "   ".length())
            + ((0x6d ^ 0x60) << " ".length());
      constantIndices[195] = (0x90 ^ 0xad ^ (0x54 ^ 0x43) << (" ".length() << " ".length())) << " ".length();
      constantIndices[196] = (0x77 ^ 0x66) + ((0x2f ^ 0) << " ".length()) - (0x95 ^ 0x9e) + (0xc3 ^ 0x9c);
      constantIndices[197] = ((0xde ^ 0x91) << " ".length() ^ 173 + 35 - 207 + 174) << (" ".length() << " ".length());
      constantIndices[198] = ((0x44 ^ 0x6b) << (" ".length() << " ".length())) + ((0xc ^ 0x13) << " ".length())
            - ((0xe5 ^ 0x8a) << " ".length()) + (57 + 38 - 90 + 164);
      constantIndices[199] = ((0xa5 ^ 0xa0) << "   ".length() ^ (0x2c ^ 0x67)) << " ".length();
      // (0x37 ^ 0x22) << 3 = 168, plus (27 << 2) = 108, minus ((0x70 ^ 0x3f) << 1) = 158, plus
      // (0xd5 ^ 0x84) = 81, totals 199.
      constantIndices[200] = ((0x37 ^ 0x22) << "   ".length()) + ((0x1b ^ 0) << (" ".length() << " ".length()))
            - ((0x70 ^ 0x3f) << " ".length()) + (0xd5 ^ 0x84);
      // (0x27 ^ 0x6a) << 1 is 154. The additive tail 80 + 66 - 139 + 124 is 131 and is evaluated
      // before the XOR. 154 ^ 131 is 25, and 25 << 3 is 200.
      constantIndices[201] = ((0x27 ^ 0x6a) << " ".length() ^ 80 + 66 - 139 + 124) << "   ".length();
      constantIndices[202] = 94 + 102 - 31 + 36;
      constantIndices[203] = ((0xb ^ 0x6c) << " ".length() ^ 61 + 19 - 25 + 116) << " ".length();
      constantIndices[204] = ((0xb5 ^ 0xa4) << (" ".length() << " ".length())) + (63 + 7 - 4 + 69)
            - ((0xab ^ 0xa2) << "   ".length()) + ((0x85 ^ 0x8c) << "   ".length());
      constantIndices[205] = ("   ".length() << " ".length() ^ (0x59 ^ 0x6c)) << (" ".length() << " ".length());
      constantIndices[206] = (0xab ^ 0x90) + ((0x9f ^ 0x8a) << "   ".length()) - (0x63 ^ 0x36) + (0x57 ^ 0x68);
      constantIndices[207] = (209 + 124 - 138 + 28 ^ (0x6d ^ 0x7a) << "   ".length()) << " ".length();
      constantIndices[208] = ((0xbc ^ 0x97) << " ".length()) + (" ".length() << "   ".length()) - -(0xa1 ^ 0xb7)
            + (0x15 ^ 0x4e);
      constantIndices[209] = ((0x2b ^ 0x62) << " ".length() ^ 43 + 150 - 182 + 148)
            << (" ".length() << (" ".length() << " ".length()));
      constantIndices[210] = 9 + 96 - 6 + 110;
      constantIndices[211] = (0xe2 ^ 0x8b) << " ".length();
      constantIndices[212] = ((0x52 ^ 0x59) << " ".length()) + (30 + 134 - 122 + 155) - (0x60 ^ 0xf) + (0x66 ^ 1);
      constantIndices[213] = (0x39 ^ 0xc ^ "".length()) << (" ".length() << " ".length());
      constantIndices[214] = (0xc3 ^ 0x94) + (0xf3 ^ 0xb8) - (0x29 ^ 0x72) + ((0x64 ^ 0x23) << " ".length());
      constantIndices[215] = ((0xe2 ^ 0xc5) << " ".length() ^ (0x7b ^ 0x5e)) << " ".length();
      constantIndices[216] = ((0x97 ^ 0x92) << (0x8a ^ 0x8f)) + (106 + 57 - 40 + 20) - (0x68 ^ 0x15) + (0x6b ^ 0x4e);
      constantIndices[217] = (0x4d ^ 0x56) << "   ".length();
      // 112 + 185 - 98 + 18 is 217.
      constantIndices[218] = 112 + 185 - 98 + 18;
      constantIndices[219] = ((0x6e ^ 1) << " ".length() ^ 80 + 131 - 86 + 54) << " ".length();
      constantIndices[220] = 62 + 90 - -32 + 35;
      constantIndices[221] = (0x41 ^ 0x14 ^ (0x8a ^ 0xbb) << " ".length()) << (" ".length() << " ".length());
      constantIndices[222] = 38 + 122 - 107 + 76 + ((0x81 ^ 0xaa) << (" ".length() << " ".length()))
            - (3 + 112 - 110 + 134 << " ".length()) + ((0xed ^ 0x8e) << " ".length());
      constantIndices[223] = (0x74 ^ 0x1b) << " ".length();
      constantIndices[224] = ((0xb2 ^ 0xb7) << " ".length()) + ((0x6b ^ 0x5a) << (" ".length() << " ".length()))
            - ((0x54 ^ 0x47) << (" ".length() << " ".length())) + (0xc ^ 0x51);
      // 0xa ^ 0xd is 7 and 0x5d ^ 0x58 is 5, so 7 << 5 = 224.
      constantIndices[225] = (0xa ^ 0xd) << (0x5d ^ 0x58);
      constantIndices[226] = 194 + 36 - 68 + 63;
      constantIndices[227] = ((0x5a ^ 0x51) << (" ".length() << (" ".length() << " ".length())) ^ 36 + 136 - 141 + 162)
            << " ".length();
      // ~0x640c & 0x651f removes 0x640c's bits from 0x651f, leaving 0x113 = 275. The whole
      // expression is 207 + 99 - 275 + 196 = 227.
      constantIndices[228] = 191 + 195 - 337 + 158 + (0x4b ^ 0x28) - (~0x640c & 0x651f)
            + ((0x60 ^ 0x51) << (" ".length() << " ".length()));
      constantIndices[229] = (7 ^ 0x22 ^ (0x14 ^ 0x13) << (" ".length() << " ".length()))
            << (" ".length() << " ".length());
      constantIndices[230] = 86 + 102 - 93 + 134;
      constantIndices[231] = (219 + 71 - 215 + 180 ^ (0x74 ^ 0x57) << (" ".length() << " ".length())) << " ".length();
      constantIndices[232] = 116 + 25 - 110 + 200;
      constantIndices[233] = (85 + 13 - 4 + 35 ^ (0xd ^ 0x2a) << (" ".length() << " ".length())) << "   ".length();
      constantIndices[234] = ((0x6a ^ 0x7b) << "   ".length()) + ((0x6f ^ 0x7e) << " ".length()) - (0x21 ^ 0x4c)
            + ((6 ^ 0x2d) << (" ".length() << " ".length()));
      constantIndices[235] = (0x77 ^ 2) << " ".length();
      constantIndices[236] = 146 + 201 - 267 + 155;
      constantIndices[237] = (0x97 ^ 0xac) << (" ".length() << " ".length());
      constantIndices[238] = 143 + 58 - 183 + 219;
      constantIndices[239] = ((0xb1 ^ 0x8a) << " ".length() ^ " ".length()) << " ".length();
      constantIndices[240] = 103 + 207 - 75 + 4;
      // 58 + 106 - 100 + 111 is 175, and (0x61 ^ 0x64) << (0x32 ^ 0x37) is 5 << 5 = 160. 175 ^ 160
      // is 15, and shifting by 4 gives 240.
      constantIndices[241] = (58 + 106 - 100 + 111 ^ (0x61 ^ 0x64) << (0x32 ^ 0x37))
            << (" ".length() << (" ".length() << " ".length()));
      constantIndices[242] = 224 + 129 - 122 + 10;
      constantIndices[243] = (25 + 119 - 73 + 158 ^ (0x20 ^ 7) << (" ".length() << " ".length())) << " ".length();
      constantIndices[244] = 225 + 162 - 305 + 161;
      constantIndices[245] = (0x11 ^ 0x2c) << (" ".length() << " ".length());
      constantIndices[246] = 136 + 172 - 278 + 215;
      constantIndices[247] = ((0x10 ^ 0x1d) << (" ".length() << (" ".length() << " ".length())) ^ 24 + 127 - 128 + 148)
            << " ".length();
      constantIndices[248] = 133 + 135 - 259 + 136 + ((0x81 ^ 0x9c) << (" ".length() << " ".length()))
            - ((0x6c ^ 0x17) << " ".length()) + ((0x9b ^ 0x86) << "   ".length());
      constantIndices[249] = (0x7c ^ 0x63) << "   ".length();
      constantIndices[250] = (0x55 ^ 0x5a) + (0x33 ^ 0x12) - -(70 + 158 - 48 + 8) + (0x2f ^ 0x22);
      constantIndices[251] = ((0x26 ^ 0x3d) << (" ".length() << " ".length()) ^ (0x44 ^ 0x55)) << " ".length();
      constantIndices[252] = 220 + 225 - 289 + 95;
      constantIndices[253] = (0x98 ^ 0xa7) << (" ".length() << " ".length());
      constantIndices[254] = 2 + 86 - -133 + 32;
      // Because + binds tighter than <<, the trailing << 1 doubles the entire sum. 4 + 42 + 27 +
      // 54 = 127, so the entry is 254.
      constantIndices[255] = (" ".length() << (" ".length() << " ".length())) + ((0x9a ^ 0x8f) << " ".length())
            - -(0x4c ^ 0x57) + ((0x52 ^ 0x49) << " ".length()) << " ".length();
      // (0x14 ^ 0x13) << (0x1a ^ 0x1f) is 7 << 5 = 224. Subtracting 0x67 ^ 0x68 = 15 and adding
      // (0x4c ^ 0x5b) << 1 = 46 gives 255.
      constantIndices[256] = "".length() + ((0x14 ^ 0x13) << (0x1a ^ 0x1f)) - (0x67 ^ 0x68)
            + ((0x4c ^ 0x5b) << " ".length());
      // 1 << (1 << 3) is 1 << 8 = 256.
      constantIndices[257] = " ".length() << (" ".length() << "   ".length());
      // ~0x344 & 0x7bef clears 0x344 from 0x7bef, leaving 0x78ab, and negating gives ~0x78aa. The
      // ~0 AND leaves 0x79ab as it is, so ANDing with it clears 0x78aa's bits and leaves 0x101 =
      // 257.
      constantIndices[258] = -(~0x344 & 0x7bef) & (~0 & 0x79ab);
      constantIndices[259] = ((0xa9 ^ 0xbc) << " ".length()) + (0x97 ^ 0xc0) - (0x7b ^ 0x18) + (0x75 ^ 0x16)
            << " ".length();
      // When every bit of the first mask is also set in the second, ~a & b is just b - a: 0x63c3 -
      // 0x62c0 = 0x103 = 259.
      constantIndices[260] = ~0x62c0 & 0x63c3;
      constantIndices[261] = (0x51 ^ 0x10) << (" ".length() << " ".length());
      // 0x139d - 0x1298 = 0x105 = 261.
      constantIndices[262] = ~0x1298 & 0x139d;
      // The sum 107 + 82 - 87 + 29 = 131 is shifted as a whole, giving 262.
      constantIndices[263] = 107 + 82 - 87 + 29 << " ".length();
      constantIndices[264] = -(~0x96 & 0x7ebf) & (~0x10 & 0x7f3f);
      constantIndices[265] = (0x29 ^ 8) << "   ".length();
      // 0x2509 - 0x2400 = 0x109 = 265.
      constantIndices[266] = ~0x2400 & 0x2509;
      constantIndices[267] = "".length() + (0x54 ^ 0x49) - -(0x59 ^ 0x1e) + (0x43 ^ 0x62) << " ".length();
      constantIndices[268] = ~0x5c74 & 0x5d7f;
      constantIndices[269] = ((0x1f ^ 0x18) << (" ".length() << (" ".length() << " ".length())) ^ (0xf2 ^ 0xc1))
            << (" ".length() << " ".length());
      constantIndices[270] = -(~0x144 & 0x7de5) & (~0x242 & 0x7fef);
      constantIndices[271] = 30 + 74 - -19 + 12 << " ".length();
      constantIndices[272] = ~0x4c70 & 0x4d7f;
      constantIndices[273] = (0x5c ^ 0x4d) << (" ".length() << (" ".length() << " ".length()));
      constantIndices[274] = -(~0x1c4 & 0x25e7) & (~0x1a08 & 0x3f3b);
      constantIndices[275] = (0x5b ^ 0x48) + (0x75 ^ 0x30) - (0x88 ^ 0x85) + ((0x71 ^ 0x6e) << " ".length())
            << " ".length();
      constantIndices[276] = ~0x38ac & 0x39bf;
      constantIndices[277] = (0x68 ^ 0x2d) << (" ".length() << " ".length());
      constantIndices[278] = ~0xc00 & 0xd15;
      constantIndices[279] = 14 + 86 - 19 + 58 << " ".length();
      constantIndices[280] = -(~0x4f1a & 0x5ffb) & (~0x2608 & 0x37ff);
      constantIndices[281] = (0xe0 ^ 0xc3) << "   ".length();
      constantIndices[282] = -(~0x2684 & 0x66e7) & (~0x1684 & 0x57ff);
      constantIndices[283] = ((0x1b ^ 0x26) << " ".length()) + (0xde ^ 0xc1) - (" ".length() << (0x7b ^ 0x7e))
            + ((0xc5 ^ 0xc0) << (" ".length() << " ".length())) << " ".length();
      constantIndices[284] = -(~0x73c & 0x7ffd) & (~0x600 & 0x7fdb);
      constantIndices[285] = (0x6c ^ 0x2b) << (" ".length() << " ".length());
      // 0x15f - 0x42 = 0x11d = 285.
      constantIndices[286] = ~0x42 & 0x15f;
      constantIndices[287] = ((0x56 ^ 0x4d) << " ".length())
            + ("   ".length() << (" ".length() << (" ".length() << " ".length()))) - -(0x2a ^ 0x30) + (0xe ^ 1)
            << " ".length();
      constantIndices[288] = ~0x60c0 & 0x61df;
      // The left side is 5 << 3 = 0x28 XORed with 0x70 ^ 0x51 = 0x21, which gives 9. The shift
      // amount is (0x5e ^ 0x77) << 1 = 0x52 XORed with 0xe0 ^ 0xb7 = 0x57, which gives 5. So the
      // entry is 9 << 5 = 288.
      constantIndices[289] = ((5 ^ 0) << "   ".length() ^ (0x70 ^ 0x51))
            << ((0x5e ^ 0x77) << " ".length() ^ (0xe0 ^ 0xb7));
      constantIndices[290] = -(~0x1100 & 0x17df) & (~0x7000 & 0x77ff);
      constantIndices[291] = 76 + 115 - 51 + 5 << " ".length();
      constantIndices[292] = -(~0x430 & 0x7ebd) & (~0x40 & 0x7bef);
      constantIndices[293] = (0xec ^ 0xa5) << (" ".length() << " ".length());
      constantIndices[294] = ~0x10c8 & 0x11ed;
      constantIndices[295] = 96 + 33 - 103 + 121 << " ".length();
      constantIndices[296] = ~0x3ad8 & 0x3bff;
      constantIndices[297] = (148 + 130 - 231 + 124 ^ (0x1b ^ 0x5c) << " ".length()) << "   ".length();
      constantIndices[298] = -(~0x48a4 & 0x7ef5) & (~0x4806 & 0x7f7f);
      constantIndices[299] = ((0x1a ^ 0x13) << (" ".length() << " ".length())) + ((0x98 ^ 0xa9) << " ".length())
            - ((0x88 ^ 0xb7) << " ".length()) + (67 + 30 - 83 + 127) << " ".length();
      // ~6 & 0x36d7 clears the bits of value 2 and 4, leaving 0x36d1, and ~4 & 0x37ff is 0x37fb.
      // -0x36d1 equals ~0x36d0, and clearing 0x36d0 from 0x37fb leaves 0x12b = 299.
      constantIndices[300] = -(~6 & 0x36d7) & (~4 & 0x37ff);
      constantIndices[301] = (0xef ^ 0xa4) << (" ".length() << " ".length());
      constantIndices[302] = ~0x32c2 & 0x33ef;
      constantIndices[303] = ((0x20 ^ 0x2f) << (" ".length() << " ".length())) + (0x54 ^ 0x6f)
            - ((0x36 ^ 0x21) << (" ".length() << " ".length())) + ((0xdf ^ 0xc0) << (" ".length() << " ".length()))
            << " ".length();
      constantIndices[304] = -(~0x1276 & 0x3e77) & (~0x52c0 & 0x7fef);
      constantIndices[305] = (0xd4 ^ 0xc7) << (" ".length() << (" ".length() << " ".length()));
      constantIndices[306] = ~0x2e46 & 0x2f77;
      constantIndices[307] = 55 + 26 - 27 + 99 << " ".length();
      constantIndices[308] = ~0x4644 & 0x4777;
      constantIndices[309] = (0x26 ^ 0x6b) << (" ".length() << " ".length());
      constantIndices[310] = ~0x340a & 0x353f;
      constantIndices[311] = 5 + 23 - -35 + 92 << " ".length();
      constantIndices[312] = -(~0x4092 & 0x7adb) & (~0 & 0x3b7f);
      constantIndices[313] = (0x5a ^ 0x71 ^ "   ".length() << (" ".length() << " ".length())) << "   ".length();
      constantIndices[314] = ~0x2444 & 0x257d;
      constantIndices[315] = 94 + 15 - 29 + 77 << " ".length();
      constantIndices[316] = -(~0x10c & 0x354d) & (~0x880 & 0x3dfb);
      constantIndices[317] = (0x14 ^ 0x5b) << (" ".length() << " ".length());
      constantIndices[318] = ~0x2400 & 0x253d;
      constantIndices[319] = 35 + 64 - 87 + 147 << " ".length();
      constantIndices[320] = -(~0x1a4 & 0x73e5) & (~0x880 & 0x7bff);
      constantIndices[321] = (0x94 ^ 0x91) << ("   ".length() << " ".length());
      constantIndices[322] = -(~0x1104 & 0x7fb7) & (~0 & 0x6ff3);
      constantIndices[323] = 104 + 44 - 65 + 64 + ((0x77 ^ 0x36) << " ".length()) - ((0x59 ^ 0) << " ".length())
            + ((0x7a ^ 0x65) << " ".length()) << " ".length();
      constantIndices[324] = -(~0x2190 & 0x3bbd) & (~0x490 & 0x1fff);
      constantIndices[325] = ((4 ^ 0xd) << " ".length() ^ (0x84 ^ 0xc7)) << (" ".length() << " ".length());
      constantIndices[326] = ~0x769a & 0x77df;
      constantIndices[327] = 30 + 71 - -33 + 29 << " ".length();
      constantIndices[328] = -(~0x964 & 0x5f6d) & (~0xa0 & 0x57ef);
      constantIndices[329] = (0xbc ^ 0x95) << "   ".length();
      constantIndices[330] = ~0x3c00 & 0x3d49;
      constantIndices[331] = ((0x53 ^ 0x70) << " ".length()) + (0xe9 ^ 0x92) - (0xad ^ 0x80) + (0x8c ^ 0x9d)
            << " ".length();
      constantIndices[332] = -(~0x6068 & 0x78f9) & (~0x2220 & 0x3bfb);
      constantIndices[333] = ((7 ^ 0x74) << " ".length() ^ 128 + 24 - 104 + 133) << (" ".length() << " ".length());
      constantIndices[334] = -(~0x4540 & 0x4df3) & (~0x1600 & 0x1fff);
      constantIndices[335] = ("   ".length() << (0x8c ^ 0x89)) + (112 + 63 - 30 + 4) - ((0x68 ^ 0x2f) << " ".length())
            + (" ".length() << ("   ".length() << " ".length())) << " ".length();
      constantIndices[336] = ~0x3680 & 0x37cf;
      constantIndices[337] = (0xa ^ 0x1f) << (" ".length() << (" ".length() << " ".length()));
      constantIndices[338] = -(~0x183a & 0x7abf) & (~0x180a & 0x7bdf);
      constantIndices[339] = (0x1b ^ 0x14) + ((0x5e ^ 0x4f) << " ".length())
            - ((0x89 ^ 0x8c) << (" ".length() << " ".length())) + ((1 ^ 0x22) << (" ".length() << " ".length()))
            << " ".length();
      constantIndices[340] = -(~0xa02 & 0x6eaf) & (~0 & 0x65ff);
      constantIndices[341] = (0x1e ^ 0x4b) << (" ".length() << " ".length());
      // 0x35f - 0x20a = 0x155 = 341.
      constantIndices[342] = ~0x20a & 0x35f;
      constantIndices[343] = 90 + 73 - 45 + 27 + (" ".length() << " ".length()) - (0x66 ^ 0x43) + (0x61 ^ 0x5c)
            << " ".length();
      // 0x3fff - 0x3ea8 = 0x157 = 343, since all of 0x3ea8's bits lie inside 0x3fff.
      constantIndices[344] = ~0x3ea8 & 0x3fff;
      constantIndices[345] = (0xa5 ^ 0x8e) << "   ".length();
      // 0x3db - 0x282 = 0x159 = 345.
      constantIndices[346] = ~0x282 & 0x3db;
      constantIndices[347] = 129 + 28 - 58 + 74 << " ".length();
      constantIndices[348] = ~0x24a4 & 0x25ff;
      constantIndices[349] = (0x14 ^ 0x41 ^ " ".length() << " ".length()) << (" ".length() << " ".length());
      constantIndices[350] = -(~0x4750 & 0x6f73) & (~0x1400 & 0x3d7f);
      constantIndices[351] = (0x8e ^ 0xab) + (0x3c ^ 0x1f) - -(0xd1 ^ 0x86)
            + (" ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
      constantIndices[352] = ~0x7ca0 & 0x7dff;
      // (0x1c ^ 0x39) << 2 is 148 and 62 + 24 - 39 + 112 is 159, so 148 ^ 159 is 11. The shift
      // amount 4 ^ 0x3b ^ ((0x8f ^ 0x92) << 1) is 0x3f ^ 0x3a = 5, so the entry is 11 << 5 = 352.
      constantIndices[353] = ((0x1c ^ 0x39) << (" ".length() << " ".length()) ^ 62 + 24 - 39 + 112)
            << (4 ^ 0x3b ^ (0x8f ^ 0x92) << " ".length());
      constantIndices[354] = -(~0x6140 & 0x6b59) & (~0x3484 & 0x3ffd);
      constantIndices[355] = 170 + 16 - 139 + 130 << " ".length();
      constantIndices[356] = -(~0x2124 & 0x65ad) & (~0x800 & 0x4deb);
      constantIndices[357] = (0xc ^ 0x55) << (" ".length() << " ".length());
      constantIndices[358] = ~0x240a & 0x256f;
      constantIndices[359] = ("   ".length() << (" ".length() << (" ".length() << " ".length())))
            + ((0x2a ^ 0x3f) << " ".length()) - "".length() + (1 ^ 0x58) << " ".length();
      constantIndices[360] = -(~0x1d4c & 0x3f5d) & (~0x880 & 0x2bf7);
      constantIndices[361] = (0x31 ^ 0xc ^ " ".length() << (" ".length() << (" ".length() << " ".length())))
            << "   ".length();
      constantIndices[362] = ~0x7206 & 0x736f;
      // The sum comes before the shift: (0x5f ^ 0x44) << 2 = 108, plus 0x14 ^ 0x3f = 43, minus
      // (0xa ^ 1) << 2 = 44, plus (0x6b ^ 0x4e) << 1 = 74. That gives 181, doubled to 362.
      constantIndices[363] = ((0x5f ^ 0x44) << (" ".length() << " ".length())) + (0x14 ^ 0x3f)
            - ((0xa ^ 1) << (" ".length() << " ".length())) + ((0x6b ^ 0x4e) << " ".length()) << " ".length();
      constantIndices[364] = -(~0xd72 & 0xff7) & (~0x7400 & 0x77ef);
      constantIndices[365] = ((0x9b ^ 0xa0) << (" ".length() << " ".length()) ^ 54 + 16 - -50 + 63)
            << (" ".length() << " ".length());
      constantIndices[366] = ~0x7890 & 0x79fd;
      constantIndices[367] = 16 + 2 - 7 + 172 << " ".length();
      constantIndices[368] = ~0xc90 & 0xdff;
      constantIndices[369] = (0x1f ^ 8) << (" ".length() << (" ".length() << " ".length()));
      constantIndices[370] = ~0x7a04 & 0x7b75;
      constantIndices[371] = 64 + 148 - 30 + 3 << " ".length();
      constantIndices[372] = ~0x5808 & 0x597b;
      constantIndices[373] = (0x40 ^ 0x1d) << (" ".length() << " ".length());
      constantIndices[374] = ~0x1808 & 0x197d;
      constantIndices[375] = 37 + 20 - -27 + 103 << " ".length();
      constantIndices[376] = ~0x2c88 & 0x2dff;
      constantIndices[377] = (0x5e ^ 0x71) << "   ".length();
      constantIndices[378] = -(~0x375c & 0x7f5d) & (~0x3480 & 0x7df9);
      constantIndices[379] = (0x54 ^ 0x7f) + ((0x9f ^ 0xb0) << " ".length()) - (" ".length() << " ".length())
            + ((0x44 ^ 0x5f) << " ".length()) << " ".length();
      constantIndices[380] = ~0x4480 & 0x45fb;
      constantIndices[381] = ((8 ^ 0x7b) << " ".length() ^ 30 + 81 - 96 + 170) << (" ".length() << " ".length());
      constantIndices[382] = ~0x1c82 & 0x1dff;
      constantIndices[383] = ((0x10 ^ 0x53) << " ".length()) + (61 + 81 - 120 + 127) - (178 + 151 - 188 + 64)
            + (0x7b ^ 0xa) << " ".length();
      // 0x717f without 0x7000 is 0x17f = 383.
      constantIndices[384] = ~0x7000 & 0x717f;
      // The shift amount (0x3d << 1) ^ 0x7d is 0x7a ^ 0x7d = 7, so 3 << 7 = 384.
      constantIndices[385] = "   ".length() << ((0x25 ^ 0x18) << " ".length() ^ (0x77 ^ 0xa));
      constantIndices[386] = -(~0xc0 & 0x64ef) & (~0x1250 & 0x77ff);
      constantIndices[387] = 109 + 107 - 67 + 44 << " ".length();
      constantIndices[388] = -(~0x6090 & 0x7efd) & (~0x6010 & 0x7fff);
      constantIndices[389] = ((6 ^ 0x7d) << " ".length() ^ 119 + 3 - -21 + 8) << (" ".length() << " ".length());
      constantIndices[390] = -(~0xb28 & 0x1b7b) & (~0x4c20 & 0x5df7);
      constantIndices[391] = ((0x67 ^ 0x68) << " ".length()) + ((0xa9 ^ 0xbe) << (" ".length() << " ".length()))
            - -(0xdd ^ 0x94) + "".length() << " ".length();
      constantIndices[392] = ~0x6648 & 0x67cf;
      constantIndices[393] = ((0x4e ^ 0x53) << " ".length() ^ (0x4d ^ 0x46)) << "   ".length();
      constantIndices[394] = -(~0xa18 & 0x5e7d) & (~0x202 & 0x57ef);
      constantIndices[395] = (0x14 ^ 0x7d) + ((0x40 ^ 0x4d) << (" ".length() << " ".length())) - (0x38 ^ 0x37)
            + (0x4f ^ 0x78) << " ".length();
      constantIndices[396] = -(~0x4178 & 0x6b7d) & (~0 & 0x2b8f);
      constantIndices[397] = (0x4f ^ 0x1c ^ "   ".length() << (" ".length() << (" ".length() << " ".length())))
            << (" ".length() << " ".length());
      constantIndices[398] = ~0x4a40 & 0x4bcd;
      constantIndices[399] = ((0x49 ^ 0x52) << (" ".length() << " ".length())) + (0xf5 ^ 0x92) - (22 + 12 - -82 + 93)
            + (159 + 125 - 100 + 13) << " ".length();
      // Clearing 0x114 from 0x1f75 gives 0x1e61, whose negation is ~0x1e60. ~0x6000 & 0x7fef is
      // 0x1fef, and 0x1fef without 0x1e60's bits is 0x18f = 399.
      constantIndices[400] = -(~0x114 & 0x1f75) & (~0x6000 & 0x7fef);
      constantIndices[401] = (0x1d ^ 4) << (" ".length() << (" ".length() << " ".length()));
      constantIndices[402] = ~0x6842 & 0x69d3;
      constantIndices[403] = 185 + 21 - 39 + 34 << " ".length();
      constantIndices[404] = -(~0x1592 & 0x7dfb) & (~0 & 0x69fb);
      constantIndices[405] = (0xf2 ^ 0x97) << (" ".length() << " ".length());
      constantIndices[406] = ~0x2862 & 0x29f7;
      constantIndices[407] = 87 + 123 - 153 + 146 << " ".length();
      constantIndices[408] = ~0x4a00 & 0x4b97;
      constantIndices[409] = (0x49 ^ 0x7a) << "   ".length();
      constantIndices[410] = -(~0x55c0 & 0x7fe1) & (~0x5440 & 0x7ff9);
      constantIndices[411] = 64 + 70 - 55 + 96 + (181 + 147 - 147 + 18) - (172 + 57 - 152 + 146)
            + ((0x70 ^ 0x6b) << " ".length()) << " ".length();
      constantIndices[412] = ~0x7204 & 0x739f;
      constantIndices[413] = (0x37 ^ 0x50) << (" ".length() << " ".length());
      constantIndices[414] = ~0x7820 & 0x79bd;
      constantIndices[415] = 89 + 139 - 64 + 43 << " ".length();
      constantIndices[416] = -(~0x686 & 0x1ea7) & (~0x2000 & 0x39bf);
      // The value part is (15 << 2) ^ 0x31 = 0x3c ^ 0x31 = 13. The shift part is 155 ^ ((0xc9 ^
      // 0x86) << 1) = 155 ^ 158 = 5. So the entry is 13 << 5 = 416.
      constantIndices[417] = ((0x2c ^ 0x23) << (" ".length() << " ".length()) ^ (9 ^ 0x38))
            << (82 + 115 - 67 + 25 ^ (0xc9 ^ 0x86) << " ".length());
      constantIndices[418] = -(~0xd80 & 0x2f89) & (~0x1452 & 0x37fb);
      constantIndices[419] = 159 + 35 - 25 + 40 << " ".length();
      constantIndices[420] = -(~0x508a & 0x7e8b) & (~0x504c & 0x7fef);
      constantIndices[421] = (0x20 ^ 0x75 ^ (0x99 ^ 0x96) << (" ".length() << " ".length()))
            << (" ".length() << " ".length());
      constantIndices[422] = -(~0x2104 & 0x3d4d) & (~0x4200 & 0x5fed);
      constantIndices[423] = ((0x21 ^ 0x34) << " ".length()) + (101 + 8 - 23 + 79) - (0xc7 ^ 0xb6) + (0xb3 ^ 0xc6)
            << " ".length();
      constantIndices[424] = -(~0x10e6 & 0x7eff) & (~0 & 0x6fbf);
      constantIndices[425] = (0xf7 ^ 0xc2) << "   ".length();
      constantIndices[426] = ~0x1e44 & 0x1fed;
      constantIndices[427] = ((0x60 ^ 5) << " ".length()) + ((0x5c ^ 0x41) << (" ".length() << " ".length()))
            - (9 + 8 - -20 + 94 << " ".length()) + (64 + 118 - 60 + 35) << " ".length();
      constantIndices[428] = ~0x6c54 & 0x6dff;
      constantIndices[429] = (0x5b ^ 0x5c ^ (0xb2 ^ 0xa9) << (" ".length() << " ".length()))
            << (" ".length() << " ".length());
      constantIndices[430] = -(~0x5a0 & 0x7fb3) & (~0x440 & 0x7fff);
      constantIndices[431] = 182 + 148 - 269 + 154 << " ".length();
      constantIndices[432] = ~0x3a10 & 0x3bbf;
      constantIndices[433] = (0x11 ^ 0xa) << (" ".length() << (" ".length() << " ".length()));
      constantIndices[434] = -(~0x3b02 & 0x7f07) & (~0x20a & 0x47bf);
      constantIndices[435] = ((0x15 ^ 0x46) << " ".length()) + ((0x2e ^ 5) << " ".length()) - (170 + 180 - 337 + 194)
            + ((0x62 ^ 0x49) << (" ".length() << " ".length())) << " ".length();
      constantIndices[436] = -(~0x32 & 0x4477) & (~0x3800 & 0x7df7);
      constantIndices[437] = (0x20 ^ 0x4d) << (" ".length() << " ".length());
      constantIndices[438] = -(~0x1798 & 0x779b) & (~0x40 & 0x61f7);
      constantIndices[439] = 63 + 24 - -37 + 79 + ((0x33 ^ 0x16) << " ".length()) - ((0xd0 ^ 0xb9) << " ".length())
            + ((0xa2 ^ 0xb1) << "   ".length()) << " ".length();
      constantIndices[440] = -(~0x10f4 & 0x7efd) & (~0 & 0x6fbf);
      constantIndices[441] = (0xb ^ 0x3c) << "   ".length();
      constantIndices[442] = -(~0x2a0 & 0x6ee7) & (~0 & 0x6dff);
      constantIndices[443] = ((0xe5 ^ 0xb6) << " ".length()) + ((4 ^ 0x3b) << " ".length())
            - ((0x74 ^ 0x3b) << " ".length()) + (0x60 ^ 0x37) << " ".length();
      constantIndices[444] = ~0x6240 & 0x63fb;
      constantIndices[445] = (108 + 107 - 138 + 50 ^ " ".length() << (" ".length() << (" ".length() << " ".length())))
            << (" ".length() << " ".length());
      constantIndices[446] = -(~0x5b8 & 0x7fbb) & (~0 & 0x7bbf);
      constantIndices[447] = 31 + 82 - 30 + 140 << " ".length();
      constantIndices[448] = -(~0x51ca & 0x7bcb) & (~0x4040 & 0x6bff);
      // 0x15 ^ 0x12 is 7, and 7 << 6 is 448.
      constantIndices[449] = (0x15 ^ 0x12) << ("   ".length() << " ".length());
      // 0x7f7f minus the bits 0x148 is 0x7e37, negated to ~0x7e36. Clearing 0x7e36 from 0x7ff7
      // leaves 0x1c1 = 449.
      constantIndices[450] = -(~0x148 & 0x7f7f) & (~0 & 0x7ff7);
      constantIndices[451] = 141 + 216 - 172 + 40 << " ".length();
      constantIndices[452] = -(~0x8da & 0x7eff) & (~0 & 0x77e7);
      constantIndices[453] = (0xef ^ 0x9e) << (" ".length() << " ".length());
      constantIndices[454] = ~0x6a28 & 0x6bed;
      constantIndices[455] = (0x5e ^ 0x73) + (" ".length() << (0x53 ^ 0x54)) - (4 ^ 0x77) + (114 + 90 - 157 + 122)
            << " ".length();
      constantIndices[456] = ~0x4e20 & 0x4fe7;
      constantIndices[457] = ((0x45 ^ 0x62) << (" ".length() << " ".length()) ^ 158 + 46 - 91 + 52) << "   ".length();
      constantIndices[458] = ~0x3614 & 0x37dd;
      // 215 + 212 - 279 + 81 = 229, where 279 is ~0x6828 & 0x693f = 0x117. The trailing << 1
      // applies to the whole sum, giving 458.
      constantIndices[459] = 143 + 121 - 127 + 78 + ((0x50 ^ 0x65) << (" ".length() << " ".length()))
            - (~0x6828 & 0x693f) + (0xdc ^ 0x8d) << " ".length();
      constantIndices[460] = ~0x3410 & 0x35db;
      constantIndices[461] = (0x10 ^ 0x63) << (" ".length() << " ".length());
      // 0x1df - 0x12 = 0x1cd = 461.
      constantIndices[462] = ~0x12 & 0x1df;
      constantIndices[463] = 203 + 156 - 160 + 32 << " ".length();
      constantIndices[464] = -(~0xa3e & 0x7e3f) & (~0x10 & 0x75df);
      constantIndices[465] = (0x68 ^ 0x75) << (" ".length() << (" ".length() << " ".length()));
      constantIndices[466] = -(~0x16fc & 0x5eff) & (~0x3204 & 0x7bd7);
      constantIndices[467] = 138 + 166 - 126 + 9 + (57 + 196 - 77 + 21)
            - ((0x42 ^ 0xf) << (" ".length() << " ".length())) + (76 + 19 - 33 + 95) << " ".length();
      constantIndices[468] = ~0x2000 & 0x21d3;
      constantIndices[469] = (0x25 ^ 0x52 ^ " ".length() << " ".length()) << (" ".length() << " ".length());
      constantIndices[470] = -(~0xbd0 & 0x6fd3) & (~0x220 & 0x67f7);
      constantIndices[471] = ((0x5e ^ 0x7f) << (" ".length() << " ".length())) + (43 + 74 - 16 + 36)
            - (155 + 125 - 176 + 59) + (61 + 105 - 85 + 48) << " ".length();
      constantIndices[472] = -(~0x1b6 & 0x7fb7) & (~8 & 0x7fdf);
      constantIndices[473] = (0x4c ^ 0x77) << "   ".length();
      constantIndices[474] = ~0x6422 & 0x65fb;
      constantIndices[475] = 87 + 70 - 119 + 199 << " ".length();
      constantIndices[476] = ~0xc04 & 0xddf;
      constantIndices[477] = (0xf7 ^ 0x80) << (" ".length() << " ".length());
      // 0x1fd without the bit 0x20 is 0x1dd = 477.
      constantIndices[478] = ~0x20 & 0x1fd;
      constantIndices[479] = 24 + 167 - 96 + 118 + ((0x8c ^ 0x85) << " ".length()) - (21 + 153 - 118 + 111)
            + (126 + 19 - 110 + 140) << " ".length();
      constantIndices[480] = -(~0x4f2 & 0xcf3) & (~0x1000 & 0x19df);
      constantIndices[481] = (0x8c ^ 0x83) << (0xa2 ^ 0xa7);
      constantIndices[482] = -(~0x30a8 & 0x3ebf) & (~0x5008 & 0x5fff);
      constantIndices[483] = 146 + 223 - 147 + 19 << " ".length();
      constantIndices[484] = ~0x2e00 & 0x2fe3;
      constantIndices[485] = ((0x10 ^ 0x37) << " ".length() ^ (0xf3 ^ 0xc4)) << (" ".length() << " ".length());
      constantIndices[486] = -(~0x20 & 0x6229) & (~0x1812 & 0x7bff);
      constantIndices[487] = ((0x7a ^ 0x6f) << "   ".length()) + (64 + 7 - -26 + 30)
            - (7 + 36 - 30 + 126 << " ".length()) + ((0xf1 ^ 0x80) << " ".length()) << " ".length();
      constantIndices[488] = -(~0x61b8 & 0x7bb9) & (~0x2000 & 0x3be7);
      constantIndices[489] = (0x41 ^ 0x7c) << "   ".length();
      constantIndices[490] = -(~0x136e & 0x1f7f) & (~0x202 & 0xffb);
      constantIndices[491] = 82 + 135 - 102 + 130 << " ".length();
      // -" ".length() is -1, whose bits are all set, so the AND leaves ~0x7000 & 0x71eb = 0x1eb =
      // 491 unchanged.
      constantIndices[492] = -" ".length() & (~0x7000 & 0x71eb);
      constantIndices[493] = (7 ^ 0x7c) << (" ".length() << " ".length());
      constantIndices[494] = -(~0x4a2c & 0x7e2d) & (~0x4002 & 0x75ef);
      constantIndices[495] = (0xa0 ^ 0x81) + (56 + 172 - 101 + 60) - -(0x85 ^ 0x9c) + (" ".length() << " ".length())
            << " ".length();
      constantIndices[496] = ~0x1800 & 0x19ef;
      constantIndices[497] = ((0x9f ^ 0x9a) << (0x5c ^ 0x59) ^ 172 + 52 - 214 + 181)
            << (" ".length() << (" ".length() << " ".length()));
      constantIndices[498] = -(~0x46c0 & 0x7ecb) & (~0 & 0x39fb);
      constantIndices[499] = 62 + 189 - 173 + 171 << " ".length();
      // 0x9f3 without 0x800 is 0x1f3 = 499.
      constantIndices[500] = ~0x800 & 0x9f3;
      constantIndices[501] = (0x2e ^ 0x15 ^ (0x6a ^ 0x49) << " ".length()) << (" ".length() << " ".length());
      constantIndices[502] = ~0x6008 & 0x61fd;
      constantIndices[503] = 16 + 92 - -71 + 8 + (81 + 110 - 179 + 131) - (0xe1 ^ 0x82)
            + ((0x5d ^ 0x58) << (" ".length() << " ".length())) << " ".length();
      constantIndices[504] = -(~0x4102 & 0x770b) & (~0 & 0x37ff);
      constantIndices[505] = (0x96 ^ 0xa9) << "   ".length();
      constantIndices[506] = -(~0x58 & 0x485d) & (~0x3400 & 0x7dfd);
      constantIndices[507] = 118 + 15 - 42 + 42 + (0x33 ^ 0x10) - -(0x31 ^ 0x29) + (0x2e ^ 0x13) << " ".length();
      constantIndices[508] = -(~0x6962 & 0x6f63) & (~0 & 0x7fb);
      constantIndices[509] = 125 + 47 - 72 + 27 << (" ".length() << " ".length());
      // 0x3ff - 0x202 = 0x1fd = 509.
      constantIndices[510] = ~0x202 & 0x3ff;
      constantIndices[511] = 167 + 231 - 279 + 136 << " ".length();
      constantIndices[512] = -(~0x146 & 0x3947) & (~0x4600 & 0x7fff);
      // The exponent is 139 ^ ((0x3e ^ 0x7f) << 1) = 139 ^ 130 = 9, so the entry is 1 << 9 = 512.
      constantIndices[513] = " ".length() << (111 + 27 - 27 + 28 ^ (0x3e ^ 0x7f) << " ".length());
      // 0x25ff without 0x400 is 0x21ff, negated to ~0x21fe. 0x23ff without 0x21fe's bits is 0x201
      // = 513.
      constantIndices[514] = -(~0x400 & 0x25ff) & (~0 & 0x23ff);
      // 0x65bd - 0x64bc = 0x101 = 257, doubled by the shift to 514.
      constantIndices[515] = (~0x64bc & 0x65bd) << " ".length();
      constantIndices[516] = ~0x18c & 0x38f;
      constantIndices[517] = 50 + 62 - -13 + 4 << (" ".length() << " ".length());
      constantIndices[518] = ~0x4dda & 0x4fdf;
      constantIndices[519] = (~0x583c & 0x593f) << " ".length();
      constantIndices[520] = ~0x71e8 & 0x73ef;
      constantIndices[521] = (97 + 178 - 202 + 126 ^ (0x2a ^ 0x69) << " ".length()) << "   ".length();
      constantIndices[522] = -(~0x4850 & 0x6df5) & (~0x4000 & 0x67ad);
      // The parenthesised AND is evaluated before the shift. 0x3dfd without 0x2154 is 0x1ca9,
      // negated to ~0x1ca8, and ~0x2042 & 0x3def is 0x1dad. 0x1dad without 0x1ca8 is 0x105 = 261,
      // and 261 << 1 = 522.
      constantIndices[523] = (-(~0x2154 & 0x3dfd) & (~0x2042 & 0x3def)) << " ".length();
      constantIndices[524] = -(~0x6012 & 0x78d3) & (~0x4504 & 0x5fcf);
      constantIndices[525] = ((0x4d ^ 0x58) << (" ".length() << " ".length())) + (0xb9 ^ 0xa4)
            - ((0x63 ^ 0x74) << " ".length()) + (" ".length() << ("   ".length() << " ".length()))
            << (" ".length() << " ".length());
      constantIndices[526] = ~0x6082 & 0x628f;
      constantIndices[527] = (-(~0x4a4a & 0x6efb) & (~0x5a00 & 0x7fb7)) << " ".length();
      constantIndices[528] = -(~0x92c & 0x7d7d) & (~0x820 & 0x7e7f);
      constantIndices[529] = ((0x73 ^ 0x46) << " ".length() ^ (0x8f ^ 0xc4))
            << (" ".length() << (" ".length() << " ".length()));
      constantIndices[530] = ~0x110e & 0x131f;
      constantIndices[531] = (~0x1e84 & 0x1f8d) << " ".length();
      constantIndices[532] = -(~0xb00 & 0x2be9) & (~0x904 & 0x2bff);
      constantIndices[533] = (0xc4 ^ 0xc1) + (0xac ^ 0xbd) - -(0x69 ^ 2)
            + (" ".length() << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constantIndices[534] = ~0x3442 & 0x3657;
      constantIndices[535] = (-(~0x122 & 0x7ff3) & (~4 & 0x7fdf)) << " ".length();
      constantIndices[536] = ~0x3c28 & 0x3e3f;
      constantIndices[537] = (0xd7 ^ 0x94) << "   ".length();
      constantIndices[538] = -(~0x2298 & 0x6bbb) & (~0x1440 & 0x5f7b);
      constantIndices[539] = (~0x10c2 & 0x11cf) << " ".length();
      constantIndices[540] = ~0x2480 & 0x269b;
      constantIndices[541] = ((0x77 ^ 0x72) << (" ".length() << " ".length())) + (0x7a ^ 0x39)
            - ((0x13 ^ 0x16) << (" ".length() << (" ".length() << " ".length()))) + (" ".length() << (0x91 ^ 0x96))
            << (" ".length() << " ".length());
      constantIndices[542] = ~0x3020 & 0x323d;
      constantIndices[543] = (-(~0x100c & 0x7efd) & (~0x1000 & 0x7fff)) << " ".length();
      constantIndices[544] = ~0x51c0 & 0x53df;
      // The value is 159 ^ (0x47 << 1) = 159 ^ 142 = 17. The shift is (5 << 1) ^ 0xf = 10 ^ 15 =
      // 5. So the entry is 17 << 5 = 544.
      constantIndices[545] = (101 + 57 - 22 + 23 ^ (0x3e ^ 0x79) << " ".length())
            << ((0x8c ^ 0x89) << " ".length() ^ (0x6f ^ 0x60));
      constantIndices[546] = ~0x1cc0 & 0x1ee1;
      constantIndices[547] = (~0x7aec & 0x7bfd) << " ".length();
      constantIndices[548] = -(~0x682 & 0x77d7) & (~0x408 & 0x777f);
      constantIndices[549] = ((0x89 ^ 0xa0) << " ".length()) + ((0x85 ^ 0xa4) << (" ".length() << " ".length()))
            - ((0x65 ^ 0x22) << " ".length()) + (0x64 ^ 0x25) << (" ".length() << " ".length());
      constantIndices[550] = -(~0x52b0 & 0x73f3) & (~0x1c98 & 0x3fff);
      constantIndices[551] = (~0x36c4 & 0x37d7) << " ".length();
      constantIndices[552] = -(~0x4a66 & 0x4ff7) & (~0x2008 & 0x27bf);
      constantIndices[553] = ((0x62 ^ 0x51) << " ".length() ^ (0x9f ^ 0xbc)) << "   ".length();
      constantIndices[554] = ~0x1cd4 & 0x1efd;
      constantIndices[555] = (~0x2482 & 0x2597) << " ".length();
      constantIndices[556] = -(~0x386 & 0x6fc7) & (~0x104 & 0x6f6f);
      constantIndices[557] = (0x7e ^ 0x65) + (0x27 ^ 0x74) - (0x8c ^ 0x93)
            + ((0xb7 ^ 0xb8) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constantIndices[558] = ~0x3402 & 0x362f;
      constantIndices[559] = (~0x7688 & 0x779f) << " ".length();
      constantIndices[560] = ~0x5090 & 0x52bf;
      constantIndices[561] = ((0x48 ^ 0x53) << (" ".length() << " ".length()) ^ (0xe1 ^ 0xae))
            << (" ".length() << (" ".length() << " ".length()));
      constantIndices[562] = ~0x3c86 & 0x3eb7;
      constantIndices[563] = (-(~0x2594 & 0x7df7) & (~0x400 & 0x5d7b)) << " ".length();
      constantIndices[564] = ~0x60c8 & 0x62fb;
      constantIndices[565] = 80 + 102 - 101 + 54 + (" ".length() << (" ".length() << " ".length())) - (0x4d ^ 0x42)
            + (0x7e ^ 0x6f) << (" ".length() << " ".length());
      constantIndices[566] = -(~0x20c & 0x2ecf) & (~0x4008 & 0x6eff);
      constantIndices[567] = (-(~0x6230 & 0x7235) & (~0x6880 & 0x799f)) << " ".length();
      constantIndices[568] = ~0x60c8 & 0x62ff;
      constantIndices[569] = (0x5e ^ 0x19) << "   ".length();
      constantIndices[570] = ~0x4544 & 0x477d;
      constantIndices[571] = (~0x1e80 & 0x1f9d) << " ".length();
      constantIndices[572] = ~0x59c4 & 0x5bff;
      constantIndices[573] = 24 + 105 - 66 + 80 << (" ".length() << " ".length());
      constantIndices[574] = -(~0x42a2 & 0x7fe3) & (~0x4000 & 0x7f7d);
      constantIndices[575] = (-(~0x192 & 0x5bd3) & (~0 & 0x5b5f)) << " ".length();
      constantIndices[576] = -(~0x3874 & 0x79f5) & (~0x2840 & 0x6bff);
      // 0xb ^ 2 is 9, and 9 << 6 is 576.
      constantIndices[577] = (0xb ^ 2) << ("   ".length() << " ".length());
      constantIndices[578] = ~0x242a & 0x266b;
      constantIndices[579] = (-(~0x2ab4 & 0x3afd) & (~0xa96 & 0x1bff)) << " ".length();
      constantIndices[580] = ~0x1098 & 0x12db;
      constantIndices[581] = ((0x38 ^ 0x3f) << (" ".length() << (" ".length() << " ".length())))
            + ((0xb6 ^ 0xb9) << "   ".length()) - (5 + 141 - 138 + 139)
            + ((0x2a ^ 0x25) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constantIndices[582] = ~0x552a & 0x576f;
      constantIndices[583] = (~0x2440 & 0x2563) << " ".length();
      constantIndices[584] = ~0x5820 & 0x5a67;
      constantIndices[585] = (0x23 ^ 0x6a) << "   ".length();
      constantIndices[586] = -(~0x5018 & 0x7cbf) & (~0x1100 & 0x3fef);
      constantIndices[587] = (-(~0x4b30 & 0x7ffb) & (~0xa10 & 0x3fff)) << " ".length();
      constantIndices[588] = -(~0x840 & 0x39f1) & (~0xc00 & 0x3ffb);
      constantIndices[589] = 131 + 76 - 83 + 23 << (" ".length() << " ".length());
      constantIndices[590] = ~0x48b2 & 0x4aff;
      constantIndices[591] = (~0x648 & 0x76f) << " ".length();
      constantIndices[592] = ~0x4c80 & 0x4ecf;
      constantIndices[593] = (0xe ^ 0x2b) << (" ".length() << (" ".length() << " ".length()));
      constantIndices[594] = ~0x6ca2 & 0x6ef3;
      constantIndices[595] = (~0x78d6 & 0x79ff) << " ".length();
      constantIndices[596] = -(~0x8a & 0x2daf) & (~0 & 0x2f77);
      constantIndices[597] = 114 + 96 - 200 + 139 << (" ".length() << " ".length());
      constantIndices[598] = -(~0xb54 & 0xff7) & (~0x2908 & 0x2fff);
      constantIndices[599] = (-(~0x2092 & 0x7cd7) & (~0x200 & 0x5f6f)) << " ".length();
      // Clearing 0x624 from 0x6ead gives 0x6889, negated to ~0x6888. ~0x1120 & 0x7bff is 0x6adf,
      // and removing 0x6888's bits leaves 0x257 = 599.
      constantIndices[600] = -(~0x624 & 0x6ead) & (~0x1120 & 0x7bff);
      constantIndices[601] = (0xfc ^ 0xb7) << "   ".length();
      constantIndices[602] = ~0xd20 & 0xf79;
      constantIndices[603] = (-(~0x864 & 0x5ae5) & (~0x842 & 0x5bef)) << " ".length();
      constantIndices[604] = ~0x1d04 & 0x1f5f;
      constantIndices[605] = ((0x3e ^ 0x3b) << "   ".length()) + ((0x9f ^ 0x92) << "   ".length())
            - (" ".length() << (" ".length() << (" ".length() << " ".length()))) + (0x66 ^ 0x71)
            << (" ".length() << " ".length());
      constantIndices[606] = ~0x7522 & 0x777f;
      constantIndices[607] = (-(~0x904 & 0x7fd5) & (~0 & 0x77ff)) << " ".length();
      constantIndices[608] = ~0x6520 & 0x677f;
      constantIndices[609] = (0x68 ^ 0x7b) << (0xb0 ^ 0xb5);
      constantIndices[610] = -(~0x4e0 & 0x7ded) & (~0x402 & 0x7f6f);
      constantIndices[611] = (~0x6ac8 & 0x6bf9) << " ".length();
      constantIndices[612] = ~0x1800 & 0x1a63;
      constantIndices[613] = (0x28 ^ 0x45) + (" ".length() << (0xc4 ^ 0xc3)) - (10 + 62 - -87 + 4) + (0xd9 ^ 0x96)
            << (" ".length() << " ".length());
      constantIndices[614] = -(~0x2024 & 0x7dad) & (~0x2010 & 0x7ffd);
      constantIndices[615] = (~0x1804 & 0x1937) << " ".length();
      constantIndices[616] = ~0x7400 & 0x7667;
      constantIndices[617] = (0x79 ^ 0x34) << "   ".length();
      constantIndices[618] = -(~0x302 & 0x4797) & (~0x2900 & 0x6ffd);
      constantIndices[619] = (-(~0x834 & 0x7a77) & (~0x808 & 0x7b7f)) << " ".length();
      constantIndices[620] = ~0x1104 & 0x136f;
      constantIndices[621] = ((0x50 ^ 0x41) << "   ".length()) + (0x55 ^ 0x42) - ((0x47 ^ 0x7e) << " ".length())
            + ((0x38 ^ 0xf) << " ".length()) << (" ".length() << " ".length());
      constantIndices[622] = -(~0x1a44 & 0x7bd7) & (~0x400 & 0x67ff);
      constantIndices[623] = (~0x1a08 & 0x1b3f) << " ".length();
      // 0xa ^ 0x1b is 17, so the first operand is -17, which equals ~16. ~0x4080 & 0x42ff is 0x27f
      // = 639, and clearing the bit of value 16 gives 623.
      constantIndices[624] = -(0xa ^ 0x1b) & (~0x4080 & 0x42ff);
      constantIndices[625] = (0x22 ^ 5) << (" ".length() << (" ".length() << " ".length()));
      constantIndices[626] = ~0x248c & 0x26fd;
      constantIndices[627] = (-(118 + 106 - 223 + 128) & (~0x4006 & 0x41bf)) << " ".length();
      constantIndices[628] = ~0x5c80 & 0x5ef3;
      constantIndices[629] = 149 + 22 - 96 + 82 << (" ".length() << " ".length());
      constantIndices[630] = ~0x2502 & 0x2777;
      constantIndices[631] = (-(~0x5408 & 0x5e0d) & (~0xc0 & 0xbff)) << " ".length();
      constantIndices[632] = -(~0x69e4 & 0x7ded) & (~0x2980 & 0x3fff);
      constantIndices[633] = (0xb ^ 0x10 ^ (0x20 ^ 0x35) << (" ".length() << " ".length())) << "   ".length();
      constantIndices[634] = ~0x4586 & 0x47ff;
      constantIndices[635] = (-(~0x4002 & 0x7a03) & (~0x4002 & 0x7b3f)) << " ".length();
      constantIndices[636] = -(~0x6368 & 0x7f6d) & (~0x4000 & 0x5e7f);
      constantIndices[637] = 115 + 144 - 101 + 1 << (" ".length() << " ".length());
      constantIndices[638] = ~0x1080 & 0x12fd;
      constantIndices[639] = (~0x1a80 & 0x1bbf) << " ".length();
      constantIndices[640] = -(~0x4a00 & 0x7b01) & (~0x4480 & 0x77ff);
      // 0x64 ^ 0x61 is 5 and 0x84 ^ 0x83 is 7, so 5 << 7 = 640.
      constantIndices[641] = (0x64 ^ 0x61) << (0x84 ^ 0x83);
      constantIndices[642] = -(~0x48 & 0x787d) & (~0x502 & 0x7fb7);
      constantIndices[643] = (~0x3c0c & 0x3d4d) << " ".length();
      constantIndices[644] = -(~0x4284 & 0x5fb5) & (~0x6000 & 0x7fb3);
      constantIndices[645] = 89 + 39 - 18 + 51 << (" ".length() << " ".length());
      constantIndices[646] = ~0x3562 & 0x37e7;
      constantIndices[647] = (~0x2a98 & 0x2bdb) << " ".length();
      constantIndices[648] = -(~0x88 & 0x1de9) & (~0x6018 & 0x7fff);
      constantIndices[649] = (0xf3 ^ 0xa2) << "   ".length();
      // 0x2dd - 0x54 = 0x289 = 649.
      constantIndices[650] = ~0x54 & 0x2dd;
      constantIndices[651] = (~0x6cba & 0x6dff) << " ".length();
      constantIndices[652] = -(~0x28 & 0x4169) & (~0x2c30 & 0x6ffb);
      constantIndices[653] = 41 + 59 - 80 + 143 << (" ".length() << " ".length());
      constantIndices[654] = -(~0x42cc & 0x77ff) & (~0 & 0x37bf);
      constantIndices[655] = (~0x2838 & 0x297f) << " ".length();
      constantIndices[656] = ~0x5970 & 0x5bff;
      // 3 << (0x68 ^ 0x6d) is 3 << 5 = 0x60. XOR with 0xd ^ 0x44 = 0x49 gives 41, and 41 << 4 is
      // 656.
      constantIndices[657] = ("   ".length() << (0x68 ^ 0x6d) ^ (0xd ^ 0x44))
            << (" ".length() << (" ".length() << " ".length()));
      constantIndices[658] = ~0x3468 & 0x36f9;
      constantIndices[659] = (~0x14b2 & 0x15fb) << " ".length();
      constantIndices[660] = -(~0x269c & 0x37dd) & (~0x680c & 0x7bdf);
      constantIndices[661] = ("   ".length() << " ".length()) + (0x64 ^ 0x45) - -(0x30 ^ 0x60)
            + ((0x3f ^ 0x28) << " ".length()) << (" ".length() << " ".length());
      constantIndices[662] = ~0x6568 & 0x67fd;
      constantIndices[663] = (~0x4c94 & 0x4ddf) << " ".length();
      constantIndices[664] = ~0x1808 & 0x1a9f;
      constantIndices[665] = (7 + 27 - -158 + 45 ^ (3 ^ 0x5c) << " ".length()) << "   ".length();
      constantIndices[666] = ~0x4044 & 0x42dd;
      constantIndices[667] = (~0x6c20 & 0x6d6d) << " ".length();
      constantIndices[668] = -(~0x280 & 0x6ee5) & (~0x1000 & 0x7eff);
      constantIndices[669] = 62 + 52 - 62 + 115 << (" ".length() << " ".length());
      constantIndices[670] = ~0x4902 & 0x4b9f;
      constantIndices[671] = (-(~0x40 & 0x2ee1) & (~0x1010 & 0x3fff)) << " ".length();
      constantIndices[672] = ~0x5940 & 0x5bdf;
      // The value is (0x17 << 1) ^ 0x3b = 0x2e ^ 0x3b = 21. The shift is 179 ^ ((0x25 ^ 0x7e) <<
      // 1) = 179 ^ 182 = 5. So the entry is 21 << 5 = 672.
      constantIndices[673] = ((0x1d ^ 0xa) << " ".length() ^ (0x1d ^ 0x26))
            << (21 + 78 - -78 + 2 ^ (0x25 ^ 0x7e) << " ".length());
      constantIndices[674] = -(~0x820 & 0x787f) & (~0x100 & 0x73ff);
      constantIndices[675] = (-(~0x2018 & 0x76bb) & (~0 & 0x57f3)) << " ".length();
      constantIndices[676] = ~0x5458 & 0x56fb;
      constantIndices[677] = 97 + 42 - 138 + 168 << (" ".length() << " ".length());
      constantIndices[678] = -(~0x4498 & 0x4ddb) & (~0x4410 & 0x4ff7);
      constantIndices[679] = (-(~0x515c & 0x7ffd) & (~0x1008 & 0x3ffb)) << " ".length();
      constantIndices[680] = ~0x2958 & 0x2bff;
      constantIndices[681] = (187 + 143 - 266 + 133 ^ (0xca ^ 0xc3) << (" ".length() << (" ".length() << " ".length())))
            << "   ".length();
      constantIndices[682] = -(~0x860 & 0x3d77) & (~0x4000 & 0x77bf);
      constantIndices[683] = (-(~0xc9c & 0x4cbf) & (~0xa88 & 0x4bff)) << " ".length();
      constantIndices[684] = ~0x7404 & 0x76af;
      constantIndices[685] = (" ".length() << (0x9e ^ 0x9b)) + ((0x36 ^ 0x13) << " ".length())
            - ((0x4c ^ 0x4b) << " ".length()) + (0x29 ^ 0x66) << (" ".length() << " ".length());
      constantIndices[686] = -(~0x14c & 0x3d5f) & (~0x140 & 0x3fff);
      constantIndices[687] = (~0x3608 & 0x375f) << " ".length();
      constantIndices[688] = -(~0x43aa & 0x7bfb) & (~0x4400 & 0x7eff);
      constantIndices[689] = (0xd ^ 0x26) << (" ".length() << (" ".length() << " ".length()));
      constantIndices[690] = -(~0x6890 & 0x7891) & (~0x240e & 0x36bf);
      constantIndices[691] = (~0x3ca4 & 0x3dfd) << " ".length();
      constantIndices[692] = -(~0x132 & 0x7d3b) & (~0x104 & 0x7fbf);
      constantIndices[693] = 144 + 26 - 129 + 132 << (" ".length() << " ".length());
      constantIndices[694] = ~0x4442 & 0x46f7;
      constantIndices[695] = (~0x6000 & 0x615b) << " ".length();
      constantIndices[696] = ~0x1108 & 0x13bf;
      constantIndices[697] = (0xfa ^ 0xad) << "   ".length();
      constantIndices[698] = ~0x2444 & 0x26fd;
      constantIndices[699] = (-(~0x49c & 0x5e9f) & (~0x400 & 0x5f5f)) << " ".length();
      // 0x76fb - 0x7440 = 0x2bb = 699.
      constantIndices[700] = ~0x7440 & 0x76fb;
      constantIndices[701] = (0x4b ^ 0x40) + (78 + 148 - 114 + 57) - (0x97 ^ 0xa6)
            + ((0xa5 ^ 0xae) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constantIndices[702] = -(~0x4c20 & 0x7d61) & (~0xc02 & 0x3fff);
      constantIndices[703] = (~0x2680 & 0x27df) << " ".length();
      constantIndices[704] = ~0x4c40 & 0x4eff;
      // (0x72 ^ 0x7b) << 1 is 18 = 0x12, and 1 ^ 0x18 ^ 0x12 is 11. The shift amount 3 << 1 is 6,
      // so 11 << 6 = 704.
      constantIndices[705] = (1 ^ 0x18 ^ (0x72 ^ 0x7b) << " ".length()) << ("   ".length() << " ".length());
      constantIndices[706] = ~0x4818 & 0x4ad9;
      constantIndices[707] = (-(~0x4402 & 0x761f) & (~0x4480 & 0x77fd)) << " ".length();
      constantIndices[708] = ~0x7c00 & 0x7ec3;
      constantIndices[709] = (0x4c ^ 0x43) + (0xb8 ^ 0xb5) - -(41 + 7 - -41 + 44)
            + (" ".length() << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << " ".length());
      constantIndices[710] = -(~0x864 & 0x7d75) & (~0x20 & 0x77f5);
      constantIndices[711] = (-(~0x40ea & 0x72ef) & (~0x488 & 0x37ef)) << " ".length();
      constantIndices[712] = -(~0x2c06 & 0x7d1f) & (~0x420 & 0x57ff);
      constantIndices[713] = (0x43 ^ 0x1a) << "   ".length();
      constantIndices[714] = -(~0x7c2 & 0x77c3) & (~0xc02 & 0x7ecb);
      constantIndices[715] = (-(~0x2062 & 0x2efb) & (~0x3000 & 0x3ffd)) << " ".length();
      constantIndices[716] = ~0x1834 & 0x1aff;
      constantIndices[717] = (0x73 ^ 0x7e) + (24 + 124 - 32 + 11) - -"  ".length() + (0x96 ^ 0xb3)
            << (" ".length() << " ".length());
      constantIndices[718] = -(~0x988 & 0x7da9) & (~0x810 & 0x7efd);
      constantIndices[719] = (-(~0x80e & 0x5c8f) & (~0x2818 & 0x7dff)) << " ".length();
      constantIndices[720] = ~0x1500 & 0x17cf;
      constantIndices[721] = ((0x2d ^ 0x68) << " ".length() ^ 95 + 56 - 43 + 59)
            << (" ".length() << (" ".length() << " ".length()));
      constantIndices[722] = ~0x582a & 0x5afb;
      constantIndices[723] = (~0x6002 & 0x616b) << " ".length();
      constantIndices[724] = ~0x3d2c & 0x3fff;
      constantIndices[725] = 55 + 7 - -12 + 53 + (65 + 41 - 85 + 114) - ((0x69 ^ 0xa) << " ".length()) + (0x65 ^ 0x10)
            << (" ".length() << " ".length());
      constantIndices[726] = ~0x3c02 & 0x3ed7;
      constantIndices[727] = (~0x1294 & 0x13ff) << " ".length();
      constantIndices[728] = -(~0x28e6 & 0x3def) & (~0x800 & 0x1fdf);
      constantIndices[729] = (4 + 0 - -205 + 30 ^ (0x73 ^ 0x5e) << (" ".length() << " ".length())) << "   ".length();
      constantIndices[730] = -(~0x4028 & 0x502f) & (~0x6900 & 0x7bdf);
      constantIndices[731] = (~0x7400 & 0x756d) << " ".length();
      constantIndices[732] = -(~0x2e & 0x482f) & (~0x524 & 0x4fff);
      constantIndices[733] = 120 + 172 - 147 + 38 << (" ".length() << " ".length());
      constantIndices[734] = ~0x1100 & 0x13dd;
      constantIndices[735] = (~0x6680 & 0x67ef) << " ".length();
      constantIndices[736] = ~0x4c20 & 0x4eff;
      // The value is (21 << 1) ^ 0x3d = 0x2a ^ 0x3d = 23. The shift is ((0x5d ^ 0x4a) << 2) ^ 0x59
      // = 0x5c ^ 0x59 = 5. So the entry is 23 << 5 = 736.
      constantIndices[737] = ((0xb4 ^ 0xa1) << " ".length() ^ (0xa1 ^ 0x9c))
            << ((0x5d ^ 0x4a) << (" ".length() << " ".length()) ^ (0xc3 ^ 0x9a));
      constantIndices[738] = -(~0x10a0 & 0x1db9) & (~0x1004 & 0x1ffd);
      constantIndices[739] = (~0x620c & 0x637d) << " ".length();
      constantIndices[740] = ~0x5c14 & 0x5ef7;
      constantIndices[741] = ((0x2f ^ 0x1c) << " ".length()) + ((0x1c ^ 3) << " ".length())
            - ((0x75 ^ 0x50) << (" ".length() << " ".length())) + (134 + 55 - 150 + 130)
            << (" ".length() << " ".length());
      constantIndices[742] = ~0x1900 & 0x1be5;
      constantIndices[743] = (~0x4a00 & 0x4b73) << " ".length();
      constantIndices[744] = ~0x7900 & 0x7be7;
      constantIndices[745] = (0x7c ^ 0x21) << "   ".length();
      constantIndices[746] = ~0x2400 & 0x26e9;
      constantIndices[747] = (~0x268a & 0x27ff) << " ".length();
      constantIndices[748] = ~0x1910 & 0x1bfb;
      constantIndices[749] = ((0xa ^ 0x53) << " ".length()) + ((0xc7 ^ 0x80) << " ".length()) - (100 + 163 - 201 + 135)
            + (" ".length() << ("   ".length() << " ".length())) << (" ".length() << " ".length());
      // 0x7ff - 0x512 = 0x2ed = 749.
      constantIndices[750] = ~0x512 & 0x7ff;
      constantIndices[751] = (~0x2888 & 0x29ff) << " ".length();
      constantIndices[752] = -(~0x1ea4 & 0x1fb5) & (~0x6800 & 0x6bff);
      constantIndices[753] = (0x15 ^ 0x3a) << (" ".length() << (" ".length() << " ".length()));
      constantIndices[754] = -(~0x1062 & 0x5d6f) & (~0x2002 & 0x6fff);
      constantIndices[755] = (~0x4e04 & 0x4f7d) << " ".length();
      constantIndices[756] = -(~0x92 & 0x719f) & (~0x400 & 0x77ff);
      constantIndices[757] = 115 + 15 - -2 + 57 << (" ".length() << " ".length());
      constantIndices[758] = -(~0x21e0 & 0x7de1) & (~0x102 & 0x5ff7);
      constantIndices[759] = (~0xa04 & 0xb7f) << " ".length();
      constantIndices[760] = ~0x3408 & 0x36ff;
      constantIndices[761] = (0xce ^ 0x91) << "   ".length();
      constantIndices[762] = ~0x2006 & 0x22ff;
      constantIndices[763] = (~0x7a02 & 0x7b7f) << " ".length();
      constantIndices[764] = -(~0x41ca & 0x75cf) & (~0x4100 & 0x77ff);
      constantIndices[765] = ((0x33 ^ 0x1e) << " ".length()) + (0x5c ^ 0xf) - (130 + 137 - 183 + 77)
            + (31 + 65 - -73 + 10) << (" ".length() << " ".length());
      constantIndices[766] = ~0x5000 & 0x52fd;
      constantIndices[767] = (-(~0x134 & 0x73b5) & (~0xc00 & 0x7fff)) << " ".length();
      constantIndices[768] = -(~0x648 & 0x2f49) & (~0x5000 & 0x7bff);
      // 3 << (1 << 3) is 3 << 8 = 768.
      constantIndices[769] = "   ".length() << (" ".length() << "   ".length());
      constantIndices[770] = ~0x446a & 0x476b;
      constantIndices[771] = (~0x722a & 0x73ab) << " ".length();
      constantIndices[772] = -(~0x3004 & 0x34f5) & (~0x3808 & 0x3ffb);
      constantIndices[773] = 2 + 189 - 1 + 3 << (" ".length() << " ".length());
      constantIndices[774] = -(~0x70e & 0x1f6f) & (~0x6092 & 0x7bf7);
      constantIndices[775] = (~0x5a14 & 0x5b97) << " ".length();
      constantIndices[776] = -(~0x904 & 0x7df5) & (~0x800 & 0x7ff7);
      constantIndices[777] = (82 + 95 - 139 + 167 ^ (0x8b ^ 0xa0) << (" ".length() << " ".length())) << "   ".length();
      constantIndices[778] = ~0x3c64 & 0x3f6d;
      constantIndices[779] = (~0x1a48 & 0x1bcd) << " ".length();
      constantIndices[780] = ~0x34b0 & 0x37bb;
      constantIndices[781] = ((0x20 ^ 0x35) << " ".length()) + (101 + 92 - 182 + 150) - (0xe ^ 0x7b) + (0xd2 ^ 0xbf)
            << (" ".length() << " ".length());
      constantIndices[782] = -(~0x1e0c & 0x3eff) & (~0x1000 & 0x33ff);
      constantIndices[783] = (~0x3068 & 0x31ef) << " ".length();
      constantIndices[784] = -(~0x27a6 & 0x6ff7) & (~0x3080 & 0x7bdf);
      constantIndices[785] = ("   ".length() ^ (5 ^ 0x1c) << " ".length())
            << (" ".length() << (" ".length() << " ".length()));
      constantIndices[786] = -(~0x6764 & 0x7fe7) & (~0x242c & 0x3fbf);
      constantIndices[787] = (-(~0x4308 & 0x737f) & (~0x4a00 & 0x7bff)) << " ".length();
      // 0x3df - 0xcc = 0x313 = 787.
      constantIndices[788] = ~0xcc & 0x3df;
      constantIndices[789] = 190 + 133 - 227 + 101 << (" ".length() << " ".length());
      constantIndices[790] = ~0x68a2 & 0x6bb7;
      constantIndices[791] = (~0x3054 & 0x31df) << " ".length();
      constantIndices[792] = -(~0x1304 & 0x5fa5) & (~8 & 0x4fbf);
      constantIndices[793] = (0x40 ^ 0x23) << "   ".length();
      constantIndices[794] = ~0x5820 & 0x5b39;
      constantIndices[795] = (~0x2260 & 0x23ed) << " ".length();
      constantIndices[796] = -(~0x112 & 0x7557) & (~0x80 & 0x77df);
      constantIndices[797] = ((0x60 ^ 0x2f) << " ".length()) + (78 + 72 - 99 + 136) - (150 + 65 - 129 + 95)
            + (0x5f ^ 0x7c) << (" ".length() << " ".length());
      constantIndices[798] = ~0x10c0 & 0x13dd;
      constantIndices[799] = (~0x6440 & 0x65cf) << " ".length();
      constantIndices[800] = -(~0x4310 & 0x6bd1) & (~0x4020 & 0x6bff);
      // The value is 0x65 ^ 0x7c = 25, where 0x7c is (0x51 ^ 0x4e) << 2. The shift is (3 << 3) ^
      // 0x1d = 0x18 ^ 0x1d = 5. So the entry is 25 << 5 = 800.
      constantIndices[801] = (0x79 ^ 0x1c ^ (0x51 ^ 0x4e) << (" ".length() << " ".length()))
            << ("   ".length() << "   ".length() ^ (0x39 ^ 0x24));
      constantIndices[802] = ~0x6804 & 0x6b25;
      constantIndices[803] = (~0x686c & 0x69fd) << " ".length();
      constantIndices[804] = ~0x4858 & 0x4b7b;
      constantIndices[805] = (0x80 ^ 0xb1) + (0x3f ^ 0x10) - -" ".length() + ((0x56 ^ 0x5b) << "   ".length())
            << (" ".length() << " ".length());
      // 0x3f5 - 0xd0 = 0x325 = 805.
      constantIndices[806] = ~0xd0 & 0x3f5;
      constantIndices[807] = (~0x1c28 & 0x1dbb) << " ".length();
      constantIndices[808] = ~0x44c8 & 0x47ef;
      constantIndices[809] = (0xef ^ 0x8a) << "   ".length();
      constantIndices[810] = ~0x3090 & 0x33b9;
      constantIndices[811] = (~0xa42 & 0xbd7) << " ".length();
      constantIndices[812] = -(~0xac0 & 0x6ed5) & (~0x1000 & 0x773f);
      constantIndices[813] = 117 + 61 - 90 + 97 + (0x6f ^ 4) - (162 + 28 - 105 + 86) + ((0xa3 ^ 0x8a) << " ".length())
            << (" ".length() << " ".length());
      constantIndices[814] = -(~0x432a & 0x63fb) & (~0x5400 & 0x77fd);
      constantIndices[815] = (-(~0x1808 & 0x7e09) & (~0x1060 & 0x77f7)) << " ".length();
      constantIndices[816] = -(~0x49b0 & 0x69f1) & (~0xc00 & 0x2f6f);
      constantIndices[817] = (165 + 167 - 278 + 137 ^ (0x61 ^ 0x42) << (" ".length() << " ".length()))
            << (" ".length() << (" ".length() << " ".length()));
      constantIndices[818] = -(~0x4906 & 0x5d87) & (~0x200c & 0x37bd);
      constantIndices[819] = (-(~0x1898 & 0x5eff) & (~0x1000 & 0x57ff)) << " ".length();
      constantIndices[820] = ~0x2c44 & 0x2f77;
      constantIndices[821] = 184 + 159 - 304 + 166 << (" ".length() << " ".length());
      constantIndices[822] = ~0x18c0 & 0x1bf5;
      constantIndices[823] = (~0x1c04 & 0x1d9f) << " ".length();
      constantIndices[824] = -(~0x18f6 & 0x78ff) & (~0x1c00 & 0x7f3f);
      constantIndices[825] = (0x52 ^ 0x35) << "   ".length();
      constantIndices[826] = ~0x5006 & 0x533f;
      constantIndices[827] = (~0x7e22 & 0x7fbf) << " ".length();
      constantIndices[828] = ~0x6cc0 & 0x6ffb;
      constantIndices[829] = 78 + 74 - 12 + 67 << (" ".length() << " ".length());
      constantIndices[830] = -(~0x616 & 0x5697) & (~0x2400 & 0x77bd);
      constantIndices[831] = (~0x4e00 & 0x4f9f) << " ".length();
      constantIndices[832] = -(~0x421e & 0x52df) & (~0x2800 & 0x3bff);
      // 0x25 ^ 0x28 is 13, and 13 << 6 is 832.
      constantIndices[833] = (0x25 ^ 0x28) << ("   ".length() << " ".length());
      // 0x35d - 0x1c = 0x341 = 833.
      constantIndices[834] = ~0x1c & 0x35d;
      constantIndices[835] = (-(~0x4128 & 0x733f) & (~0x4840 & 0x7bf7)) << " ".length();
      constantIndices[836] = ~0x5410 & 0x5753;
      constantIndices[837] = ((0x7b ^ 0x46) << " ".length()) + (0x99 ^ 0xaa) - (54 + 97 - 131 + 127)
            + (65 + 12 - 13 + 119) << (" ".length() << " ".length());
      constantIndices[838] = -(~0x4920 & 0x6dbb) & (~0x1820 & 0x3fff);
      constantIndices[839] = (-(~0x106 & 0x6707) & (~0x5c & 0x67ff)) << " ".length();
      constantIndices[840] = -(~0x4200 & 0x6a29) & (~0x490 & 0x2fff);
      constantIndices[841] = ((3 ^ 0x56) << " ".length() ^ 90 + 70 - -1 + 34) << "   ".length();
      constantIndices[842] = ~0x50b4 & 0x53fd;
      constantIndices[843] = (-(~0x4080 & 0x76db) & (~0x4800 & 0x7fff)) << " ".length();
      constantIndices[844] = -(~0x148 & 0x2979) & (~0x1484 & 0x3fff);
      constantIndices[845] = 91 + 149 - 84 + 55 << (" ".length() << " ".length());
      constantIndices[846] = -(~0x230e & 0x770f) & (~0x830 & 0x5f7d);
      constantIndices[847] = (~0xa50 & 0xbf7) << " ".length();
      constantIndices[848] = -(~0x440 & 0x7ce1) & (~0x400 & 0x7fef);
      constantIndices[849] = (0x12 ^ 0x27) << (" ".length() << (" ".length() << " ".length()));
      constantIndices[850] = -(~0x920 & 0x79a7) & (~0x820 & 0x7bf7);
      constantIndices[851] = (~0x5c42 & 0x5deb) << " ".length();
      constantIndices[852] = -(~0x40a & 0x1c8f) & (~0x6028 & 0x7bff);
      constantIndices[853] = ((0x7d ^ 0x48) << (" ".length() << " ".length())) + ((0xba ^ 0xa3) << " ".length())
            - ((0x81 ^ 0xa0) << " ".length()) + (0x9f ^ 0x8e) << (" ".length() << " ".length());
      constantIndices[854] = -(~0x2218 & 0x763b) & (~0x800 & 0x5f77);
      constantIndices[855] = (~0x4814 & 0x49bf) << " ".length();
      constantIndices[856] = ~0x7c80 & 0x7fd7;
      constantIndices[857] = (0xe3 ^ 0x88) << "   ".length();
      constantIndices[858] = ~0x48a4 & 0x4bfd;
      constantIndices[859] = (~0x840 & 0x9ed) << " ".length();
      constantIndices[860] = ~0x64a4 & 0x67ff;
      constantIndices[861] = 108 + 70 - 33 + 70 << (" ".length() << " ".length());
      constantIndices[862] = ~0x5880 & 0x5bdd;
      constantIndices[863] = (~0x1210 & 0x13bf) << " ".length();
      constantIndices[864] = ~0x6080 & 0x63df;
      // The value is 0x4f ^ 0x54 = 27. The shift is 0x4b ^ 0x4e = 5, where 0x4e is (0xaf ^ 0x88)
      // << 1. So the entry is 27 << 5 = 864.
      constantIndices[865] = (0xd6 ^ 0x99 ^ (0xd ^ 0x18) << (" ".length() << " ".length()))
            << (0xf2 ^ 0xb9 ^ (0xaf ^ 0x88) << " ".length());
      constantIndices[866] = -(~0x1160 & 0x3df7) & (~8 & 0x2fff);
      constantIndices[867] = (~0x584a & 0x59fb) << " ".length();
      // 0x7d ^ 0x6c is 17, so the left operand is ~16. ~0x4c84 & 0x4ff7 is 0x373 = 883, and
      // clearing the bit of value 16 gives 867.
      constantIndices[868] = -(0x7d ^ 0x6c) & (~0x4c84 & 0x4ff7);
      constantIndices[869] = ((0xb ^ 0x1c) << "   ".length()) + "   ".length() - (0xee ^ 0xb3) + (0xdb ^ 0xa0)
            << (" ".length() << " ".length());
      constantIndices[870] = -(~0x904 & 0x5985) & (~0x2c08 & 0x7fed);
      constantIndices[871] = (-(~0x1606 & 0x7e4f) & (~0x404 & 0x6dff)) << " ".length();
      constantIndices[872] = -(~0xa2e & 0x1ebf) & (~0x2008 & 0x37ff);
      constantIndices[873] = (172 + 21 - 66 + 74 ^ (0xa4 ^ 0x8d) << (" ".length() << " ".length())) << "   ".length();
      constantIndices[874] = -(~0x308 & 0x4b9b) & (~0x2000 & 0x6bfb);
      constantIndices[875] = (-(~0x72b6 & 0x76ff) & (~0x800 & 0xdfd)) << " ".length();
      constantIndices[876] = ~0x4014 & 0x437f;
      // 179 + 29 - 203 + 214 = 219 is computed first, then shifted left by 1 << 1 = 2 to give 876.
      constantIndices[877] = 65 + 14 - -30 + 70 + (0xb3 ^ 0xae) - (163 + 38 - 182 + 184)
            + ((0x33 ^ 0x58) << " ".length()) << (" ".length() << " ".length());
      constantIndices[878] = -(~0x402c & 0x70bd) & (~2 & 0x33ff);
      constantIndices[879] = (-(~0x28cc & 0x2ecd) & (~0x7808 & 0x7fbf)) << " ".length();
      constantIndices[880] = ~0x2080 & 0x23ef;
      constantIndices[881] = (0x6e ^ 0x59) << (" ".length() << (" ".length() << " ".length()));
      constantIndices[882] = ~0x5006 & 0x5377;
      constantIndices[883] = (-(~0xa08 & 0x7e4b) & (~0xa04 & 0x7fff)) << " ".length();
      constantIndices[884] = -(~0x152 & 0x595f) & (~0 & 0x5b7f);
      constantIndices[885] = ((0x6b ^ 0x72) << " ".length()) + (97 + 84 - 22 + 4) - ((0x15 ^ 0x72) << " ".length())
            + ((0xdd ^ 0xb6) << " ".length()) << (" ".length() << " ".length());
      constantIndices[886] = -(~0x1274 & 0x7aff) & (~0x1400 & 0x7fff);
      constantIndices[887] = (-(~0x512c & 0x736d) & (~0x5c00 & 0x7ffb)) << " ".length();
      constantIndices[888] = ~0x6808 & 0x6b7f;
      constantIndices[889] = (0x1a ^ 0x75) << "   ".length();
      constantIndices[890] = -(~0x2250 & 0x6255) & (~0x3880 & 0x7bfd);
      constantIndices[891] = (-(~0x24 & 0x7667) & (~0 & 0x77ff)) << " ".length();
      constantIndices[892] = -(~0xad2 & 0x6ed7) & (~0x800 & 0x6f7f);
      constantIndices[893] = ((0x5d ^ 0x38) << " ".length()) + ((0x21 ^ 0x40) << " ".length())
            - ((0x4d ^ 0x3c) << " ".length()) + (0x1d ^ 0x28) << (" ".length() << " ".length());
      constantIndices[894] = ~0x3002 & 0x337f;
      constantIndices[895] = (-(~0x84c & 0x1a4d) & (~0x2000 & 0x33bf)) << " ".length();
      constantIndices[896] = -(~0x494 & 0x6c95) & (~0x1480 & 0x7fff);
      // The value is 0x5f ^ 0x58 = 7, where 0x58 is 11 << 3. The shift is 0x29 ^ 0x2e = 7. So the
      // entry is 7 << 7 = 896.
      constantIndices[897] = (0xdf ^ 0x80 ^ (0x58 ^ 0x53) << "   ".length())
            << (0x7e ^ 0x57 ^ (0x22 ^ 0x35) << " ".length());
      constantIndices[898] = -(~0x46e2 & 0x5eef) & (~0x2412 & 0x3f9f);
      constantIndices[899] = (-(~0x280 & 0x6ebd) & (~0x1200 & 0x7ffd)) << " ".length();
      // 0x67ff - 0x647c = 0x383 = 899.
      constantIndices[900] = ~0x647c & 0x67ff;
      // 133 + 138 - 259 + 213 = 225, where 259 is ~0x58ec & 0x59ef = 0x103. The sum is then
      // shifted left by 2 to give 900.
      constantIndices[901] = 91 + 120 - 154 + 76 + ((0x31 ^ 0x74) << " ".length()) - (~0x58ec & 0x59ef)
            + (35 + 153 - -9 + 16) << (" ".length() << " ".length());
      constantIndices[902] = -(~0x2ce & 0x7eff) & (~0x40 & 0x7ff5);
      constantIndices[903] = (~0x638 & 0x7fb) << " ".length();
      constantIndices[904] = -(~0xb2c & 0x7f6d) & (~0x810 & 0x7fd7);
      constantIndices[905] = ((0x90 ^ 0xab) << (" ".length() << " ".length()) ^ 41 + 111 - 28 + 33) << "   ".length();
      constantIndices[906] = ~0x7c72 & 0x7ffb;
      constantIndices[907] = (~0x7620 & 0x77e5) << " ".length();
      // 0x7cb - 0x440 = 0x38b = 907.
      constantIndices[908] = ~0x440 & 0x7cb;
      constantIndices[909] = ((0xbe ^ 0xbb) << " ".length()) + ((0x35 ^ 0x20) << (" ".length() << " ".length()))
            - -(0x23 ^ 0x47) + (0xa6 ^ 0x87) << (" ".length() << " ".length());
      constantIndices[910] = ~0x3062 & 0x33ef;
      constantIndices[911] = (-(~0x2258 & 0x7e59) & (~0x2028 & 0x7def)) << " ".length();
      constantIndices[912] = ~0x3820 & 0x3baf;
      constantIndices[913] = (0xa3 ^ 0x9a) << (" ".length() << (" ".length() << " ".length()));
      constantIndices[914] = ~0x600c & 0x639d;
      constantIndices[915] = (~0x1e10 & 0x1fd9) << " ".length();
      constantIndices[916] = -(~0x842 & 0x6c6b) & (~0x1040 & 0x77fb);
      constantIndices[917] = 113 + 134 - 105 + 87 << (" ".length() << " ".length());
      // 0x3b7 - 0x22 = 0x395 = 917.
      constantIndices[918] = ~0x22 & 0x3b7;
      constantIndices[919] = (~0x4e30 & 0x4ffb) << " ".length();
      constantIndices[920] = ~0x4828 & 0x4bbf;
      constantIndices[921] = (0x48 ^ 0x3b) << "   ".length();
      constantIndices[922] = -(~0x216 & 0x4e77) & (~4 & 0x4ffd);
      constantIndices[923] = (~0x1e00 & 0x1fcd) << " ".length();
      constantIndices[924] = ~0x2024 & 0x23bf;
      constantIndices[925] = 57 + 116 - 149 + 207 << (" ".length() << " ".length());
      constantIndices[926] = ~0x5422 & 0x57bf;
      constantIndices[927] = (~0x3a30 & 0x3bff) << " ".length();
      constantIndices[928] = ~0x5c20 & 0x5fbf;
      // 0x7b ^ 0x66 is 29 and 0x35 ^ 0x30 is 5, so 29 << 5 = 928.
      constantIndices[929] = (0x7b ^ 0x66) << (0x35 ^ 0x30);
      // -(0xa ^ 0x13) is -25, which equals ~24. ~0x7442 & 0x77fb is 0x3b9 = 953, which has both
      // bits of 24 set, so clearing them leaves 929.
      constantIndices[930] = -(0xa ^ 0x13) & (~0x7442 & 0x77fb);
      constantIndices[931] = (~0x826 & 0x9f7) << " ".length();
      constantIndices[932] = ~0x6c00 & 0x6fa3;
      constantIndices[933] = 217 + 121 - 231 + 126 << (" ".length() << " ".length());
      constantIndices[934] = ~0x3852 & 0x3bf7;
      constantIndices[935] = (~0x408 & 0x5db) << " ".length();
      // 0x3f7 - 0x50 = 0x3a7 = 935.
      constantIndices[936] = ~0x50 & 0x3f7;
      constantIndices[937] = ((0x44 ^ 0x69) << " ".length() ^ (4 ^ 0x2b)) << "   ".length();
      constantIndices[938] = ~0x7c12 & 0x7fbb;
      constantIndices[939] = (~0x420a & 0x43df) << " ".length();
      constantIndices[940] = -(~0x4320 & 0x7761) & (~0x4810 & 0x7ffb);
      constantIndices[941] = 90 + 56 - 20 + 109 << (" ".length() << " ".length());
      constantIndices[942] = -(~0x484 & 0x7c87) & (~0x50 & 0x7bff);
      constantIndices[943] = (~0x1620 & 0x17f7) << " ".length();
      constantIndices[944] = -(~0x434e & 0x6f5f) & (~0x40 & 0x2fff);
      constantIndices[945] = ((0xad ^ 0xb4) << (" ".length() << " ".length()) ^ (0xe3 ^ 0xbc))
            << (" ".length() << (" ".length() << " ".length()));
      constantIndices[946] = -(~0x6010 & 0x7c5d) & (~0x6002 & 0x7fff);
      constantIndices[947] = (-(~0x3008 & 0x7a2f) & (~0x2400 & 0x6fff)) << " ".length();
      // 0x3b7 without the bit 4 is 0x3b3 = 947.
      constantIndices[948] = ~4 & 0x3b7;
      // 75 + 111 - 152 + 203 = 237, shifted left by 2 to give 948; the 152 is (0xae ^ 0xbd) << 3 =
      // 19 << 3.
      constantIndices[949] = (0x3c ^ 0x77) + (0x75 ^ 0x1a) - ((0xae ^ 0xbd) << "   ".length()) + (31 + 157 - 67 + 82)
            << (" ".length() << " ".length());
      constantIndices[950] = -(~0x4bfa & 0x7bfb) & (~0x4440 & 0x77f5);
      constantIndices[951] = (-(~0x14a & 0x376f) & (~0x4800 & 0x7fff)) << " ".length();
      constantIndices[952] = ~0x2800 & 0x2bb7;
      constantIndices[953] = ((0x80 ^ 0xb5) << (" ".length() << " ".length()) ^ 78 + 51 - 25 + 59) << "   ".length();
      constantIndices[954] = ~0x7c02 & 0x7fbb;
      constantIndices[955] = (-(~0x480c & 0x7a2f) & (~0 & 0x33ff)) << " ".length();
      constantIndices[956] = ~0x6c40 & 0x6ffb;
      constantIndices[957] = 237 + 126 - 193 + 69 << (" ".length() << " ".length());
      constantIndices[958] = ~0x4440 & 0x47fd;
      constantIndices[959] = (~0x2000 & 0x21df) << " ".length();
      constantIndices[960] = ~0x2040 & 0x23ff;
      // 0xe ^ 1 is 15 and 3 << 1 is 6, so 15 << 6 = 960.
      constantIndices[961] = (0xe ^ 1) << ("   ".length() << " ".length());
      constantIndices[962] = -(~0x5bc0 & 0x7bf5) & (~0x4808 & 0x6bfd);
      constantIndices[963] = (-(~0x164 & 0x3f75) & (~2 & 0x3ff3)) << " ".length();
      constantIndices[964] = -(~0x17e4 & 0x77e5) & (~0x438 & 0x67fb);
      constantIndices[965] = ((5 ^ 0x16) << "   ".length()) + (" ".length() << (" ".length() << " ".length()))
            - (0x3d ^ 0x68) + ((0x1b ^ 0x4e) << " ".length()) << (" ".length() << " ".length());
      constantIndices[966] = -(~0x4004 & 0x740d) & (~0x4822 & 0x7fef);
      constantIndices[967] = (-(~0x40e6 & 0x7ef7) & (~0x4004 & 0x7ff7)) << " ".length();
      constantIndices[968] = -(~0xa16 & 0x2e1f) & (~0x1010 & 0x37df);
      constantIndices[969] = (0x5e ^ 0x27) << "   ".length();
      constantIndices[970] = ~0x2806 & 0x2bcf;
      constantIndices[971] = (~0x4000 & 0x41e5) << " ".length();
      constantIndices[972] = -(~0x434a & 0x7f4f) & (~0x4010 & 0x7fdf);
      constantIndices[973] = 194 + 99 - 51 + 1 << (" ".length() << " ".length());
      constantIndices[974] = ~0x6810 & 0x6bdd;
      constantIndices[975] = (~0x1800 & 0x19e7) << " ".length();
      constantIndices[976] = ~0x6810 & 0x6bdf;
      constantIndices[977] = (0x79 ^ 0x44) << (" ".length() << (" ".length() << " ".length()));
      constantIndices[978] = -(~0x23a0 & 0x7bab) & (~0x404 & 0x5fdf);
      constantIndices[979] = (~0x2016 & 0x21ff) << " ".length();
      constantIndices[980] = ~0xc00 & 0xfd3;
      constantIndices[981] = (0x62 ^ 0xd) + (26 + 173 - 104 + 86) - ((0x87 ^ 0xb0) << (" ".length() << " ".length()))
            + (133 + 138 - 106 + 8) << (" ".length() << " ".length());
      constantIndices[982] = -(~0x3314 & 0x7f37) & (~0x2000 & 0x6ff7);
      constantIndices[983] = (~0x4010 & 0x41fb) << " ".length();
      constantIndices[984] = ~0x7008 & 0x73df;
      // 2 ^ 0x79 is 123, and 123 << 3 is 984.
      constantIndices[985] = (2 ^ 0x79) << "   ".length();
      constantIndices[986] = -(~0x6010 & 0x7835) & (~0x400 & 0x1ffd);
      constantIndices[987] = (-(~0x68 & 0x6e6b) & (~0x1010 & 0x7fff)) << " ".length();
      constantIndices[988] = ~0x800 & 0xbdb;
      constantIndices[989] = 23 + 115 - 123 + 214 + ((8 ^ 0x2d) << (" ".length() << " ".length()))
            - ((0x9e ^ 0xc3) << (" ".length() << " ".length())) + ((0x76 ^ 0xf) << " ".length())
            << (" ".length() << " ".length());
      constantIndices[990] = -(~0x2378 & 0x6b7b) & (~0x2000 & 0x6bdf);
      constantIndices[991] = (~0x2c10 & 0x2dff) << " ".length();
      // 0x53ff - 0x5020 = 0x3df = 991.
      constantIndices[992] = ~0x5020 & 0x53ff;
      // 0x4f ^ 0x50 is 31 and 0xa9 ^ 0xac is 5, so 31 << 5 = 992.
      constantIndices[993] = (0x4f ^ 0x50) << (0xa9 ^ 0xac);
      // 0x5be7 without 0x5806's bits is 0x3e1 = 993, the last slot index getHookTypes writes.
      // Keeping it below entry 0 is what keeps the final statement there in bounds.
      constantIndices[994] = ~0x5806 & 0x5be7;
      // Entry 995 is not a slot index: getHookTypes never reads it, and executeHookInner passes it
      // to ClientScript.executeHook. ~0x80 & 0xcb5 is 0xc35 = 3125, and the shift amount 3 << 1 is
      // 6, so the value is 3125 << 6 = 200000.
      constantIndices[995] = (~0x80 & 0xcb5) << ("   ".length() << " ".length());
   }
}
