/*
 * A form for entering or editing a receive address collects a name, phone, province, city, county,
 * detail line and default flag, then hands them to AddressEditPresenter to save. On creation it
 * attaches the presenter, sets up the click handlers, fills the fields when mode is "2", and then
 * asks the presenter to load areas. The presenter returns the area list through setProvinces, and
 * the area row stays inert until that list is non-empty. Choosing a province opens the city dialog
 * and then the county dialog, and each dialog stores the chosen name. Saving first validates the
 * form, then sends the field values, the stored names and addressId; the presenter can end the
 * page through close.
 */
package com.cynoria.modules.shop.business.address.page

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.ktex.isLight
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.shop.business.address.contract.AddressEditPresenter
import com.cynoria.modules.shop.business.address.model.AreaCity
import com.cynoria.modules.shop.business.address.model.AreaModel
import com.cynoria.modules.shop.business.address.model.AreaProvince
import com.cynoria.modules.shop.business.address.model.ReceiveAddressInfo
import com.cynoria.modules.shop.business.address.view.AddAddressItemView

class AddReceiveAddressFragment : BaseFragment(), AddReceiveAddressView {
    private var presenter: AddressEditPresenter? = null

    private var mode: String? = null

    private var addressInfo: ReceiveAddressInfo? = null

    private var provinces: List<AreaProvince>? = null

    private var province: String? = null

    private var city: String? = null

    private var county: String? = null

    private var addressId: String? = null

    /**
     * Only stores the values. Prefill reads them in initAfterCreate, so calling this after the
     * view is created changes the mode sent on save but fills in no fields.
     */
    fun setEditInfo(mode: String?, addressInfo: ReceiveAddressInfo?) {
        this.mode = mode
        this.addressInfo = addressInfo
    }

    override fun getLayoutId() = R.layout.add_receive_address_fragment_layout

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        presenter = AddressEditPresenter(context).also {
            it.attachView(this)
        }
        requireView().findViewById<TextView>(R.id.commonTopCount).text = "编辑地址"
        requireView().findViewById<View>(R.id.commonBottomLine).setBackgroundColor(ColorUtils.getColorInt(R.color.c_EEEEEE))
        val commonTopClose = requireView().findViewById<View>(R.id.commonTopClose)
        commonTopClose.setIntervalClickListener {
            activity?.finish()
        }
        // Caps on input length: 5 characters for the name, 11 for the phone and 20 for the detail
        // line.
        requireView().findViewById<AddAddressItemView>(R.id.addRealName).setItemMaxLength(5)
        requireView().findViewById<AddAddressItemView>(R.id.addTel).setItemMaxLength(11)
        requireView().findViewById<AddAddressItemView>(R.id.addDetailAddress).setItemMaxLength(20)
        val addAddress = requireView().findViewById<View>(R.id.addAddress)
        addAddress.setIntervalClickListener {
            showProvincePicker()
        }
        val saveReceiveInfo = requireView().findViewById<View>(R.id.saveReceiveInfo)
        saveReceiveInfo.setIntervalClickListener {
            // validateInput returns "" when every field is filled. It runs twice here, once to
            // test the form and once to get the message to show.
            if (validateInput().isNotEmpty()) {
                ToastUtils.showShort(validateInput())
                return@setIntervalClickListener
            }
            presenter?.saveAddress(
                mode,
                requireView().findViewById<AddAddressItemView>(R.id.addRealName).getItemValue(),
                requireView().findViewById<AddAddressItemView>(R.id.addTel).getItemValue(),
                province,
                city,
                county,
                requireView().findViewById<AddAddressItemView>(R.id.addDetailAddress).getItemValue(),
                if (requireView().findViewById<CheckBox>(R.id.addDefaultAddress).isChecked) "1" else "0",
                addressId
            )
        }
        // Prefill happens only when mode is "2" and addressInfo is present. The stored area names
        // and id are reused on save, so an edit that keeps the area resends them unchanged. In any
        // other mode addressId stays null.
        mode.let {
            if (it == "2" && addressInfo != null) {
                addressInfo?.let { data ->
                    province = data.province
                    city = data.city
                    county = data.county
                    addressId = data.id
                    requireView().findViewById<AddAddressItemView>(R.id.addRealName).setItemValue(data.name)
                    requireView().findViewById<AddAddressItemView>(R.id.addTel).setItemValue(data.tel)
                    // The three names are joined with no separator. Validation checks this
                    // non-empty text, not the separate fields.
                    requireView().findViewById<TextView>(R.id.addAddressValue).text = "${data.province}${data.city}${data.county}"
                    requireView().findViewById<AddAddressItemView>(R.id.addDetailAddress).setItemValue(data.address)
                    requireView().findViewById<CheckBox>(R.id.addDefaultAddress).isChecked = data.is_default == "1"
                }
            }
        }
        // Loading is requested after the handlers are in place. The province list arrives later
        // through setProvinces.
        presenter?.loadAreas()
    }

    override fun immersionBarEnabled(): Boolean = true

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarView(view?.findViewById<View>(R.id.addressStatus))
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(requireContext().isLight(), 0.2f)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter release its resources when the fragment is destroyed.
        presenter?.onDestroy()
    }

    override fun setProvinces(provinces: List<AreaProvince>?) {
        this.provinces = provinces
    }

    override fun close() {
        // When isSafeState fails, the request is dropped and the activity stays open.
        if (!isSafeState()) {
            return
        }
        activity?.finish()
    }

    private fun showProvincePicker() {
        // If no areas have arrived yet, or the list is empty, tapping the address row does
        // nothing.
        if (provinces.isNullOrEmpty()) {
            return
        }
        val options = provinces!!.map {
            it.name
        }.toTypedArray()
        val builder = AlertDialog.Builder(requireContext())
            .setTitle("请选择省份")
            .setItems(options) { dialog, which ->
                clearSelectAddress()
                province = provinces!![which].name
                if (isSafeState()) {
                    dialog.dismiss()
                }
                // If the chosen province has no cities, showCityPicker returns at once. The chain
                // then stops with only the province set.
                showCityPicker(provinces!![which].child)
            }
        if (isSafeState()) {
            builder.show()
        }
    }

    private fun showCityPicker(citys: List<AreaCity>?) {
        if (citys.isNullOrEmpty()) {
            return
        }
        val options = citys.map {
            it.name
        }.toTypedArray()
        val builder = AlertDialog.Builder(requireContext())
            .setTitle("请选择市/区")
            .setItems(options) { dialog, which ->
                city = citys[which].name
                if (isSafeState()) {
                    dialog.dismiss()
                }
                // A city with no counties ends the chain here, so the area text is never set and
                // validation fails.
                showCountyPicker(citys[which].child)
            }
        if (isSafeState()) {
            builder.show()
        }
    }

    private fun showCountyPicker(countys: List<AreaModel>?) {
        if (countys.isNullOrEmpty()) {
            return
        }
        val options = countys.map {
            it.name
        }.toTypedArray()
        val builder = AlertDialog.Builder(requireContext())
            .setTitle("请选择县")
            .setItems(options) { dialog, which ->
                county = countys[which].name
                if (isSafeState()) {
                    dialog.dismiss()
                }
                // This is the only place the area text is set after a pick. For example, picking
                // A, then B, then C shows "ABC".
                requireView().findViewById<TextView>(R.id.addAddressValue).text = province + city + county
            }
        if (isSafeState()) {
            builder.show()
        }
    }

    /**
     * The checks run in order: name, phone, area text, detail line. The first empty field returns
     * the shared message, and if all are filled the method returns "".
     */
    private fun validateInput(): String {
        val realName =
            requireView().findViewById<AddAddressItemView>(R.id.addRealName).getItemValue()
        if (realName.isEmpty()) {
            return "请填写完整信息"
        }
        val tel = requireView().findViewById<AddAddressItemView>(R.id.addTel).getItemValue()
        if (tel.isEmpty()) {
            return "请填写完整信息"
        }
        // The address line is checked through its displayed text, which is cleared when a new
        // province is chosen and set again only when the county pick finishes.
        val addValue = requireView().findViewById<TextView>(R.id.addAddressValue).text
        if (addValue.isNullOrEmpty()) {
            return "请填写完整信息"
        }
        val detailText =
            requireView().findViewById<AddAddressItemView>(R.id.addDetailAddress).getItemValue()
        if (detailText.isEmpty()) {
            return "请填写完整信息"
        }
        return ""
    }

    /**
     * Clears the shown text and the three stored names together, so the values sent on save always
     * match what the form displays.
     */
    private fun clearSelectAddress() {
        requireView().findViewById<TextView>(R.id.addAddressValue).text = ""
        province = null
        city = null
        county = null
    }
}
